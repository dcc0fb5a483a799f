package app.lookup;

import app.graph.EdgeLabelModel;

import java.awt.geom.Point2D;

/**
 * Places an edge label at any offset from the middle of the edge; the parameter is that offset.
 */
public class FreeEdgeLabelModel implements EdgeLabelModel {
    /** No offset: the label is centred on the middle of the edge. */
    public Object getDefaultParameter() {
        return new Point2D.Double();
    }
}
