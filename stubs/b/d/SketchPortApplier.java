// Replaces a class of an obfuscated library that can't be had: it takes port constraints from the drawing.
package b.d;

import app.graph.Bound;
import app.graph.EdgeTable;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.reflect.NodeMap;

import java.awt.geom.Point2D;

/**
 * Port constraints from the drawing: the side at which each edge now leaves its source and enters
 * its target.
 */
public class SketchPortApplier {
    /** Writes a bound with that side and the given fixed flag for each edge of the cursor. */
    public void apply(EdgeTable graph, EdgeCursor edges, NodeMap sourcePorts, boolean fixSource, NodeMap targetPorts,
            boolean fixTarget) {
        for (; edges.ok(); edges.next()) {
            Edge e = edges.edge();
            Point2D[] p = graph.getEdgeRealizer(e).controlPoints();
            int n = p.length - 1;
            sourcePorts.put(e, Bound.of(side(graph, e.source(), p[0], p[1]), fixSource));
            targetPorts.put(e, Bound.of(side(graph, e.target(), p[n], p[n - 1]), fixTarget));
        }
    }

    /**
     * The side (1 north, 2 south, 4 east, 8 west) through which the way from the port towards the
     * next point of the edge leaves the node's box.
     */
    private static byte side(EdgeTable graph, Node node, Point2D port, Point2D next) {
        double x = graph.x(node);
        double y = graph.y(node);
        double px = Math.max(x, Math.min(x + graph.width(node), port.getX()));
        double py = Math.max(y, Math.min(y + graph.height(node), port.getY()));
        double dx = next.getX() - px;
        double dy = next.getY() - py;
        double toX = dx > 0 ? x + graph.width(node) - px : px - x;
        double toY = dy > 0 ? y + graph.height(node) - py : py - y;
        return (byte) (toX * Math.abs(dy) < toY * Math.abs(dx) ? dx > 0 ? 4 : 8 : dy > 0 ? 2 : 1);
    }
}
