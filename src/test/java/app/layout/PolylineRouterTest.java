/*
 * Checks that the polyline router bends an edge around a node lying across its straight path,
 * honours a minimum node-to-edge distance, and leaves edges outside its scope untouched. Node c,
 * 30 by 50 at (100, -10), sits between a at (0, 0) and b at (200, 0), so the direct a-b line
 * crosses it. Both a-b edges are created without bends and share the fields' graph, which is fresh
 * for each test.
 */
package app.layout;

import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.IntTable;
import app.reflect.Node;
import b.d.ScopeKeys;
import org.junit.jupiter.api.Test;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PolylineRouterTest {
    private final Graph2D g = new Graph2D();
    private final Node a = node(0, 0);
    private final Node b = node(200, 0);
    private final Node c = node(100, -10);
    private final Edge e = g.createEdge(a, b);
    private final Edge f = g.createEdge(a, b);

    private Node node(final double x, final double y) {
        final Node n = g.createNode();
        g.getNodeRealizer(n).setLocation(x, y);
        g.getNodeRealizer(n).setSize(30, 50);
        return n;
    }

    /** Whether the edge keeps the distance from node c. */
    private boolean clear(final Edge edge, final double d) {
        // Builds the polyline from the source point offset from a's center, then the bends, then
        // the target point offset from b's center, and tests each segment against c's box grown by
        // d on every side.
        final EdgeRealizer r = g.getEdgeRealizer(edge);
        final List<Point2D> p = new ArrayList<>();
        p.add(new Point2D.Double(g.centerX(a) + r.sourcePoint().x, g.centerY(a) + r.sourcePoint().y));
        for (int i = 0; i < r.bendCount(); i++) {
            p.add(new Point2D.Double(r.getBendAt(i).getX(), r.getBendAt(i).getY()));
        }
        p.add(new Point2D.Double(g.centerX(b) + r.targetPoint().x, g.centerY(b) + r.targetPoint().y));
        // The box is shrunk by 1e-6 on each side, so a segment lying exactly at distance d still
        // counts as clear; with d = 5 it spans about 40 by 60 starting at (95, -15).
        final Rectangle2D box = new Rectangle2D.Double(g.x(c) - d + 1e-6, g.y(c) - d + 1e-6, 30 + 2 * d - 2e-6, 50 + 2 * d - 2e-6);
        for (int i = 1; i < p.size(); i++) {
            if (box.intersectsLine(new Line2D.Double(p.get(i - 1), p.get(i)))) {
                return false;
            }
        }
        return true;
    }

    @Test
    void routesTheEdgesInScopeAroundNodes() {
        g.getEdgeRealizer(f).addBend(100, 200);
        final IntTable marks = new IntTable();
        marks.set(e, true);
        // Only e is marked in the selected-edges table, and with scope 2 the router is expected to
        // route e alone, while f keeps its single hand-placed bend at (100, 200).
        g.register(ScopeKeys.SELECTED_EDGES, marks);
        final PolylineRouter router = new PolylineRouter();
        router.setScope((byte) 2);
        router.doLayout(g);
        assertTrue(clear(e, 5));
        assertEquals(1, g.getEdgeRealizer(f).bendCount());
        assertEquals(200, g.getEdgeRealizer(f).getBendAt(0).getY());
    }

    @Test
    void nodeDistanceWidensTheDetour() {
        final PolylineRouter router = new PolylineRouter();
        // A minimum distance of 25 must keep e at least that far from every side of c's box.
        router.setMinimalNodeToEdgeDistance(25);
        router.doLayout(g);
        assertTrue(clear(e, 25));
    }
}
