/*
 * A node label anchored at its owning node's centre; TextLabel.getBox sizes the text and centres
 * the box on that anchor, shifted by a Point2D parameter.
 */
package app.lookup;

import app.graph.NodeLabelModel;

import java.awt.geom.Point2D;

/**
 * A label of a node, placed around the node's centre.
 */
public class NodeLabel extends TextLabel {
    /**
     * Must be set before getBox, which reads it through anchor.
     */
    BaseRealizer owner;

    public NodeLabel(final String text) {
        super(text);
    }

    public NodeLabelModel getLabelModel() {
        return (NodeLabelModel) model;
    }

    public void setLabelModel(final NodeLabelModel model, final Object parameter) {
        this.model = model;
        this.parameter = parameter;
    }

    Point2D anchor() {
        return new Point2D.Double(owner.getCenterX(), owner.getCenterY());
    }
}
