package app.util;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class ElementCollectorTest {
    @Test
    void hidesEdgesAndBringsThemBack() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode();
        Edge e = g.createEdge(a, b);
        g.createEdge(b, a);
        ElementCollector collector = new ElementCollector(g);
        collector.add(e);
        assertEquals(1, g.edgeCount());
        assertEquals(0, a.childCount());
        collector.flush();
        assertEquals(2, g.edgeCount());
        assertSame(e, a.firstOutEdge());
    }
}
