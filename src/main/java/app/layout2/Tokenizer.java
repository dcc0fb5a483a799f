package app.layout2;

import java.util.StringTokenizer;

/**
 * Splits a text into words and the separate tokens {@code <}, {@code >}, {@code =}, {@code "} and
 * each white-space character.
 */
class Tokenizer extends StringTokenizer {
    Tokenizer(final String text) {
        super(text, "<>=\" \t\n\r\f", true);
    }
}
