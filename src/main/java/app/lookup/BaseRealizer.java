/*
 * Keeps a node's box as its upper-left corner plus its size and derives the centre from them. The
 * selection flag and the node labels live here too. setCenter reads the current size, so a caller
 * that resizes and recentres must call setSize first, as GraphTransformer does.
 */
package app.lookup;

import app.graph.NodeBox;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The visual state of a node: its box, with the upper-left corner at (x, y), and its selection.
 */
public abstract class BaseRealizer implements NodeBox, app.tree.SelectionSource {
    static boolean controlFlag;

    Node node;
    private double x;
    private double y;
    /**
     * A realizer starts as a 30 by 30 box until setSize is called.
     */
    private double width = 30;
    private double height = 30;
    private boolean selected;
    private final List labels = new ArrayList();

    /** The node this realizer shows, or null. */
    public Node getNode() {
        return node;
    }

    public Node getSelectedNode() {
        return node;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Example: x = 10 and width = 30 give a centre of 25.
     */
    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void setLocation(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Example: with the default 30 by 30 size, setCenter(50, 50) puts the corner at (35, 35).
     */
    public void setCenter(final double x, final double y) {
        setLocation(x - width / 2, y - height / 2);
    }

    /** Sets the size, keeping the upper-left corner. */
    public void setSize(final double width, final double height) {
        // The corner stays put, so the centre shifts by half the change in size.
        this.width = width;
        this.height = height;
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

    public NodeLabel getLabel(final int index) {
        return (NodeLabel) labels.get(index);
    }

    public void addLabel(final NodeLabel label) {
        // The label's owner back-reference is set before it is added. Adding the same label to a
        // second realizer leaves its owner pointing at the second one.
        label.owner = this;
        labels.add(label);
    }

    /** Repaints the views that show the node. */
    public void updateView() {
        Graph2D.updateViewsOf(node);
    }
}
