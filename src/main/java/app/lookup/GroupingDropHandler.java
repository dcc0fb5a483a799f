package app.lookup;

import app.reflect.Cursor;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * While selected nodes are dragged, highlights in a view the node they would be dropped into: the
 * topmost unselected node under the drop position.
 */
public class GroupingDropHandler {
    private final GraphView view;
    private final Drawable indicator = new DropTargetIndicator(this);
    private double dropX;
    private double dropY;

    public GroupingDropHandler(final GraphView view) {
        this.view = view;
    }

    public Graph2D getGraphModel() {
        return view.getGraph();
    }

    /** Moves the drop position, in graph coordinates, and shows the target under it. */
    public void dragTo(final double x, final double y) {
        dropX = x;
        dropY = y;
        view.addDrawable(indicator);
        view.updateView();
    }

    /** Ends the drag; returns the node to drop into, or null. */
    public Object drop() {
        view.removeDrawable(indicator);
        view.updateView();
        return getGroupingDropTarget(dropX, dropY);
    }

    /** The topmost unselected node whose box contains the point, or null. */
    public Object getGroupingDropTarget(final double x, final double y) {
        final Graph2D graph = getGraphModel();
        Object target = null;
        for (Cursor c = graph.nodes(); c.ok(); c.next()) {
            final NodeRealizer r = graph.getRealizer(c.node());
            if (!r.isSelected() && getDropShape(r).contains(x, y)) {
                target = c.node();
            }
        }
        return target;
    }

    void paintDropTarget(final Graphics2D g, final BaseRealizer node) {
        g.setColor(GraphRenderSupport.SELECTION);
        g.setStroke(new BasicStroke(2));
        g.draw(getDropShape(node));
    }

    Shape getDropShape(final BaseRealizer node) {
        return new Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight());
    }

    static double dropX(final GroupingDropHandler handler) {
        return handler.dropX;
    }

    static double dropY(final GroupingDropHandler handler) {
        return handler.dropY;
    }
}
