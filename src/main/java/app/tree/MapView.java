package app.tree;

import javax.swing.JComponent;

/**
 * A view that shows a graph on a canvas.
 */
public interface MapView {
    ViewGraph getGraph();

    JComponent getCanvas();
}
