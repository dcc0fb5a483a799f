package app.lookup;

import app.geom.Point;
import app.graph.EdgeTable;
import app.reflect.Edge;


import java.util.ArrayList;
import java.util.List;

/**
 * The visual state of an edge: its bends, its end points (offsets from the centres of its nodes)
 * and its selection.
 */
public abstract class EdgeRealizer implements EdgeTable.EdgeLayout {
    Edge edge;
    private final List bends = new ArrayList();
    private Point sourcePoint = new Point(0, 0);
    private Point targetPoint = new Point(0, 0);
    private boolean selected;
    private final List labels = new ArrayList();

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
}
