/*
 * Places an edge label relative to the midpoint between the centres of the edge's two nodes. The
 * owning realizer, set by addLabel, supplies the edge.
 */
package app.lookup;

import app.graph.EdgeLabelModel;

import java.awt.geom.Point2D;

/**
 * A label of an edge, placed around the middle between the centres of its nodes.
 */
public class EdgeLabel extends TextLabel {
    EdgeRealizer owner;

    public EdgeLabel(final String text) {
        super(text);
    }

    public EdgeLabelModel getLabelModel() {
        return (EdgeLabelModel) model;
    }

    public void setLabelModel(final EdgeLabelModel model, final Object parameter) {
        this.model = model;
        this.parameter = parameter;
    }

    /**
     * Averages the two node centres, so centres (0, 0) and (10, 4) give (5, 2). The owner and its
     * edge must be set first, or this throws a NullPointerException.
     */
    Point2D anchor() {
        final app.graph.EdgeTable graph = (app.graph.EdgeTable) owner.edge.source().getEdges();
        return new Point2D.Double((graph.centerX(owner.edge.source()) + graph.centerX(owner.edge.target())) / 2,
                (graph.centerY(owner.edge.source()) + graph.centerY(owner.edge.target())) / 2);
    }
}
