/*
 * Exercises Graph2D from building to teardown: nodes and edges are created, adjacency order and
 * the root are read, node and edge geometry is moved, a named edge table is attached and read
 * back, nodes are iterated, and finally a node and the table are removed. The steps share one
 * graph, so their order matters: the removal at the end is what renumbers bc to index 0.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.algo.TreeUtils;
import app.geom.Point;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.util.IntTableFactory;
import app.reflect.IntTable;
import org.junit.jupiter.api.Test;

class Graph2DTest {
    @Test
    void buildsMovesAndRemoves() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b), ac = g.createEdge(a, c), bc = g.createEdge(b, c);
        assertEquals(2, a.childCount());
        assertSame(ab, a.firstOutEdge());
        assertSame(ac, ab.nextOutEdge());
        assertNull(ac.nextOutEdge());
        assertSame(a, TreeUtils.findRoot(g));

        g.getNodeRealizer(b).setCenter(100, 50);
        // For centre x 100, x(b) is 85, so the test expects the left side at centre minus 15,
        // which is a default width of 30.
        assertEquals(85, g.x(b));
        assertEquals(50, g.centerY(b));
        g.getEdgeRealizer(ab).addBend(10, 20);
        g.putSecond(ab, new Point(3, 4));
        // putSecond changes the edge's target point (y 4 below), not its bends, so only the one
        // bend from addBend is counted.
        assertEquals(1, g.getBends(ab).length);
        assertEquals(4, g.layoutOf(ab).targetPoint().y);

        IntTable marks = IntTableFactory.create();
        marks.put(bc, true);
        g.put("marks", marks);
        assertTrue(g.get("marks").getBool(bc));
        // The same table is read back through get and column, and an edge that was never put reads
        // false.
        assertFalse(g.column("marks").getBool(ab));

        int n = 0;
        for (Cursor nc = g.nodes(); nc.ok(); nc.next()) {
            assertEquals(n++, nc.node().index());
        }
        assertEquals(3, n);

        // Removing a also takes ab and ac: a's edge list becomes null, and bc, now the only edge,
        // is renumbered to index 0.
        g.removeNode(a);
        assertNull(a.getEdges());
        assertEquals(2, g.nodeCount());
        EdgeCursor ec = g.edges();
        assertSame(bc, ec.edge());
        assertEquals(0, bc.getIndex());
        ec.next();
        assertFalse(ec.ok());
        g.remove("marks");
        assertNull(g.get("marks"));
    }
}
