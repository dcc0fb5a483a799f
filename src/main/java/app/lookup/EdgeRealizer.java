package app.lookup;

import app.geom.Point;
import app.graph.EdgeTable;
import app.reflect.Edge;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The visual state of an edge: its bends, its end points (offsets from the centres of its nodes),
 * its arrows, line colour and type, and its selection. A directed edge without a target arrow of
 * its own is drawn with the standard one.
 */
public abstract class EdgeRealizer implements EdgeTable.EdgeLayout {
    Edge edge;
    private final List bends = new ArrayList();
    private Point sourcePoint = new Point(0, 0);
    private Point targetPoint = new Point(0, 0);
    private boolean selected;
    private final List labels = new ArrayList();
    private ArrowStyle sourceArrow = ArrowStyle.NONE;
    private ArrowStyle targetArrow = ArrowStyle.NONE;
    private boolean directed;
    private Color lineColor = Color.BLACK;
    private Stroke lineType = new BasicStroke(1);

    /** The path the edge is drawn along. */
    public abstract GeneralPath getPath();

    /** A copy of this realizer's look, end points and bends, for no edge. */
    public abstract EdgeView createCopy();

    /** The edge this realizer shows, or null. */
    public Edge getEdge() {
        return edge;
    }

    public Point sourcePoint() {
        return sourcePoint;
    }

    public Point targetPoint() {
        return targetPoint;
    }

    public void setSourcePoint(final Point point) {
        sourcePoint = point;
    }

    public void setTargetPoint(final Point point) {
        targetPoint = point;
    }

    public int bendCount() {
        return bends.size();
    }

    public BendPoint getBendAt(final int index) {
        return (BendPoint) bends.get(index);
    }

    /** The last bend, or null when there is none. */
    public BendPoint lastBend() {
        return bends.isEmpty() ? null : (BendPoint) bends.get(bends.size() - 1);
    }

    /** Appends a bend at (x, y). */
    public BendPoint addBend(final double x, final double y) {
        final BendPoint bend = new BendPoint(x, y);
        bends.add(bend);
        return bend;
    }

    /**
     * Inserts a bend after the reference bend (direction 0) or before it (any other direction);
     * a null reference inserts it first.
     */
    public BendPoint insertBend(final BendPoint bend, final BendPoint ref, final int dir) {
        final int at = ref == null ? 0 : bends.indexOf(ref) + (dir == 0 ? 1 : 0);
        bends.add(at, bend);
        return bend;
    }

    public BendPoint removeBend(final BendPoint bend) {
        bends.remove(bend);
        return bend;
    }

    public void clearBends() {
        bends.clear();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public int labelCount() {
        return labels.size();
    }

    public EdgeLabel getLabel(final int index) {
        return (EdgeLabel) labels.get(index);
    }

    public void addLabel(final EdgeLabel label) {
        label.owner = this;
        labels.add(label);
    }

    public ArrowStyle getSourceArrow() {
        return sourceArrow;
    }

    public void setSourceArrow(final ArrowStyle arrow) {
        sourceArrow = arrow;
    }

    public ArrowStyle getTargetArrow() {
        return targetArrow;
    }

    public void setTargetArrow(final ArrowStyle arrow) {
        targetArrow = arrow;
    }

    public boolean isDirected() {
        return directed;
    }

    public void setDirected(final boolean directed) {
        this.directed = directed;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(final Color color) {
        lineColor = color;
    }

    public Stroke getLineType() {
        return lineType;
    }

    public void setLineType(final Stroke type) {
        lineType = type;
    }

    /** Ties this edge to temporary graphs that then draw it. */
    public GraphBinding getBinding() {
        return new GraphBinding() {
            public void bind(final DisplayGraph graph) {
                graph.boundEdges.add(EdgeRealizer.this);
            }

            public void unbind(final DisplayGraph graph) {
                graph.boundEdges.remove(EdgeRealizer.this);
            }
        };
    }

    /** The edge's points in graph coordinates: its source end, its bends and its target end. */
    public Point2D[] controlPoints() {
        final EdgeTable graph = (EdgeTable) edge.source().getEdges();
        final Point2D[] points = new Point2D[bends.size() + 2];
        points[0] = new Point2D.Double(graph.centerX(edge.source()) + sourcePoint.x,
                graph.centerY(edge.source()) + sourcePoint.y);
        for (int i = 0; i < bends.size(); i++) {
            points[i + 1] = new Point2D.Double(getBendAt(i).getX(), getBendAt(i).getY());
        }
        points[points.length - 1] = new Point2D.Double(graph.centerX(edge.target()) + targetPoint.x,
                graph.centerY(edge.target()) + targetPoint.y);
        return points;
    }

    /** Takes over the other realizer's look, end points and bends. */
    void copyFrom(final EdgeRealizer other) {
        sourcePoint = other.sourcePoint;
        targetPoint = other.targetPoint;
        for (int i = 0; i < other.bendCount(); i++) {
            addBend(other.getBendAt(i).getX(), other.getBendAt(i).getY());
        }
        sourceArrow = other.sourceArrow;
        targetArrow = other.targetArrow;
        directed = other.directed;
        lineColor = other.lineColor;
        lineType = other.lineType;
        selected = other.selected;
    }
}
