package b.d;

import app.graph.Bound;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.IntTable;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SketchPortApplierTest {
    @Test
    void portsAreTheSidesAtWhichEdgesLeaveAndEnter() {
        final Graph2D g = new Graph2D();
        final Node a = g.createNode();
        final Node b = g.createNode();
        final Node c = g.createNode();
        g.getNodeRealizer(b).setLocation(200, 0);
        g.getNodeRealizer(c).setLocation(0, 200);
        final Edge e = g.createEdge(a, b);
        final Edge f = g.createEdge(a, c);
        g.getEdgeRealizer(f).addBend(100, 15);
        final IntTable source = new IntTable();
        final IntTable target = new IntTable();
        new SketchPortApplier().apply(g, g.edges(), source, true, target, false);
        assertEquals(4, ((Bound) source.get(e)).side());
        assertEquals(8, ((Bound) target.get(e)).side());
        assertEquals(4, ((Bound) source.get(f)).side());
        assertEquals(1, ((Bound) target.get(f)).side());
        assertTrue(((Bound) source.get(f)).isFixed() && !((Bound) target.get(f)).isFixed());
    }
}
