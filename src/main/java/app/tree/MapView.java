package app.tree;

import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * A view that shows a graph on a canvas.
 */
public interface MapView {
    ViewGraph getGraph();

    JComponent getCanvas();

    /** The scene (graph) coordinates of a point on the canvas. */
    Point2D toScene(double x, double y);
}
