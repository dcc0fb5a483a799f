package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class PropertyParserTest {
    @Test
    void readsTagsAttributesAndText() {
        Tokenizer tk = new Tokenizer("<x/><a x=\"1\"  y=\"2 3\">hello <b>skip<c z=\"4\">");
        Properties a = PropertyParser.readSection(tk, "a");
        assertEquals("1", a.getProperty("x"));
        assertEquals("2 3", a.getProperty("y"));
        assertEquals("hello ", PropertyParser.readText(tk, "b"));
        Properties c = new Properties();
        assertEquals("c", PropertyParser.readTagName(tk, c));
        assertEquals("4", c.getProperty("z"));
        assertNull(PropertyParser.readSection(tk, "d"));
        assertEquals("ab>c", PropertyParser.readText(new Tokenizer("a<b>c<x>"), "x"));
    }
}
