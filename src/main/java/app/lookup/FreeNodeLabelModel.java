package app.lookup;

import app.graph.NodeLabelModel;

import java.awt.geom.Point2D;

/**
 * Places a node label at any offset from the node's centre; the parameter is that offset.
 */
public class FreeNodeLabelModel implements NodeLabelModel {
    /** No offset: the label is centred on the node. */
    public Object getDefaultParameter() {
        return new Point2D.Double();
    }
}
