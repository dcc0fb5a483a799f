package app.lookup;

import app.graph.EdgeTable;
import app.graph.NodeBox;
import app.reflect.Node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints the nodes and edges of a graph: an edge as a line along its path with its arrows, a node
 * as a filled box, each with its labels. Selected elements are outlined in the selection colour.
 */
public class GraphRenderSupport implements GraphRenderer {
    static final Color NODE_FILL = new Color(255, 204, 0);
    static final Color SELECTION = Color.RED;
    private static final Stroke OUTLINE = new BasicStroke(1);
    private final Graph graph;

    public GraphRenderSupport(final Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    /** A renderer that only forwards to this one. */
    public GraphRenderer getRenderer() {
        return new DelegatingRenderer(this, null);
    }

    public void paintEdge(final Graphics2D g, final EdgeRealizer edge) {
        g.setColor(edge.isSelected() ? SELECTION : edge.getLineColor());
        g.setStroke(edge.getLineType());
        g.draw(edge.getPath());
        final Point2D[] points = edge.controlPoints();
        final int last = points.length - 1;
        edge.getSourceArrow().paint(g, entry(points[1], points[0], edge.getEdge().source()), points[1]);
        final ArrowStyle target = edge.getTargetArrow() == ArrowStyle.NONE && edge.isDirected()
                ? ArrowStyle.STANDARD : edge.getTargetArrow();
        target.paint(g, entry(points[last - 1], points[last], edge.getEdge().target()), points[last - 1]);
        for (int i = 0; i < edge.labelCount(); i++) {
            paintLabel(g, edge.getLabel(i));
        }
    }

    public void paintNode(final Graphics2D g, final BaseRealizer node) {
        final Rectangle2D box = new Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight());
        g.setColor(NODE_FILL);
        g.fill(box);
        g.setColor(node.isSelected() ? SELECTION : Color.BLACK);
        g.setStroke(OUTLINE);
        g.draw(box);
        for (int i = 0; i < node.labelCount(); i++) {
            paintLabel(g, node.getLabel(i));
        }
    }

    private static void paintLabel(final Graphics2D g, final TextLabel label) {
        final Rectangle2D box = label.getBox();
        g.setColor(Color.BLACK);
        g.setFont(TextLabel.FONT);
        g.drawString(label.getText(), (float) box.getX() + 2, (float) box.getY() + 2 + g.getFontMetrics().getAscent());
    }

    /** Where the segment from a point to an end inside the node's box enters the box. */
    public static Point2D entry(final Point2D from, final Point2D end, final Node node) {
        final NodeBox box = ((EdgeTable) node.getEdges()).boxOf(node);
        final double dx = end.getX() - from.getX();
        final double dy = end.getY() - from.getY();
        double t = 0;
        if (dx != 0) {
            t = Math.max(t, ((dx > 0 ? box.x() : box.x() + box.width()) - from.getX()) / dx);
        }
        if (dy != 0) {
            t = Math.max(t, ((dy > 0 ? box.y() : box.y() + box.height()) - from.getY()) / dy);
        }
        t = Math.min(t, 1);
        return new Point2D.Double(from.getX() + t * dx, from.getY() + t * dy);
    }
}
