package app.lookup;

import app.geom.Point;

/**
 * While something is dragged from an anchor, shows in a view a horizontal guide line at the
 * anchor's height that reaches past the mouse position.
 */
public class DragLineSupport {
    private final GraphView view;
    private final Point anchor;
    private Drawable line;

    public DragLineSupport(final GraphView view, final Point anchor) {
        this.view = view;
        this.anchor = anchor;
    }

    public Point getAnchor() {
        return anchor;
    }

    /** Shows the line for the mouse at the given position, in graph coordinates. */
    public void dragTo(final Point mouse) {
        view.removeDrawable(line);
        line = new DropLineIndicator(this, mouse);
        view.addDrawable(line);
        view.updateView();
    }

    /** Removes the line. */
    public void finish() {
        view.removeDrawable(line);
        line = null;
        view.updateView();
    }
}
