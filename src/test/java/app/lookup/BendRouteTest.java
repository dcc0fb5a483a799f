/*
 * Animates bends moving along a traced edge path. start adds a temporary display graph through the
 * callback, update moves a node and the bends by a fraction of the path, and stop removes the
 * graph and restores the traced edge. The traced path runs (0, 0), (0, 100), (100, 100), (100, 0),
 * a length of 300.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.EdgeCursor;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class BendRouteTest {
    /**
     * Set by the callback when the route adds its graph, and cleared when the route removes it.
     */
    DisplayGraph shown;

    @Test
    void movesBendsAlongTheTracedPathAndRestoresTheEdge() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode();
        g.getNodeRealizer(a).setCenter(0, 0);
        g.getNodeRealizer(b).setCenter(100, 0);
        EdgeView traced = g.getEdgeView(g.createEdge(a, b));
        traced.addBend(0, 100);
        traced.addBend(100, 100);
        traced.setDirected(true);
        BendRoute route = new BendRoute(traced, traced, traced, true, null, 100, new AnimationCallback() {
            public void addGraph(DisplayGraph graph) {
                shown = graph;
            }

            public void removeGraph(DisplayGraph graph) {
                shown = null;
            }

            public void refresh() {
            }
        });
        // start builds two edges: behind with no bends and ahead with both, and the traced edge is
        // made undirected and bound.
        route.start();
        DisplayGraph temp = shown;
        EdgeCursor ec = temp.edges();
        EdgeView behind = temp.getEdgeView(ec.edge());
        ec.next();
        EdgeView ahead = temp.getEdgeView(ec.edge());
        assertEquals(0, behind.bendCount());
        assertEquals(2, ahead.bendCount());
        assertFalse(traced.isDirected());
        assertTrue(temp.boundEdges.contains(traced));

        // Halfway is 150 along the path, so the mover sits at (50, 100) on the middle segment; one
        // bend has moved behind, and ahead now starts at the bend at x 100.
        route.update(0.5);
        assertEquals(1, behind.bendCount());
        assertEquals(100, ahead.getBendAt(0).getX());
        NodeView mover = temp.getNodeView(ahead.getEdge().source());
        assertEquals(50, mover.getCenterX(), 1e-9);
        assertEquals(100, mover.getCenterY(), 1e-9);
        // At fraction 1, both bends are behind.
        route.update(1);
        assertEquals(2, behind.bendCount());
        assertEquals(0, ahead.bendCount());

        // stop removes the graph, restores the directed flag, releases the binding and clears
        // behind, and the traced edge still has both bends.
        route.stop();
        assertNull(shown);
        assertTrue(traced.isDirected());
        assertTrue(temp.boundEdges.isEmpty());
        assertEquals(0, behind.bendCount());
        assertEquals(2, traced.bendCount());
    }
}
