/*
 * Checks the tag-reading helpers on a tokenizer. They read the attributes of a named section, the
 * text up to a named tag, and the next tag's name with its attributes. Each read must leave the
 * tokenizer right after the tag it found.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class PropertyParserTest {
    @Test
    void readsTagsAttributesAndText() {
        Tokenizer tk = new Tokenizer("<x/><a x=\"1\"  y=\"2 3\">hello <b>skip<c z=\"4\">");
        // The self-closed x before a is skipped, and quoted values keep their spaces, so y reads
        // "2 3".
        Properties a = PropertyParser.readSection(tk, "a");
        assertEquals("1", a.getProperty("x"));
        assertEquals("2 3", a.getProperty("y"));
        assertEquals("hello ", PropertyParser.readText(tk, "b"));
        Properties c = new Properties();
        assertEquals("c", PropertyParser.readTagName(tk, c));
        assertEquals("4", c.getProperty("z"));
        // No d tag is left in the input, so null comes back.
        assertNull(PropertyParser.readSection(tk, "d"));
        // The "<" of a non-matching tag is dropped while the rest is kept, so "a", "b>" and "c"
        // join into "ab>c".
        assertEquals("ab>c", PropertyParser.readText(new Tokenizer("a<b>c<x>"), "x"));
    }

    @Test
    void readTextLeavesTheStreamRightAfterTheFoundTag() {
        Tokenizer tk = new Tokenizer("x<b a=\"1\">y<c a=\"1\" b=\"2\" c=\"3\">z<d>");
        assertEquals("x", PropertyParser.readText(tk, "b"));
        assertEquals("y", PropertyParser.readText(tk, "c"));
        assertEquals("z", PropertyParser.readText(tk, "d"));
        // Input that ends inside an unclosed tag must give back the text before it; the timeout
        // ends the test if the read never returns.
        assertEquals("a", assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> PropertyParser.readText(new Tokenizer("a<b"), "b")));
    }
}
