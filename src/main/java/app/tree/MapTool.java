package app.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * A view tool. Attached to a view, it gets every mouse click on the view's canvas (in scene
 * coordinates) until it finishes; a click it accepts is consumed.
 */
public abstract class MapTool {
    private final MouseListener clicks = new MouseAdapter() {
        public void mouseClicked(final MouseEvent e) {
            final Point2D p = view.toScene(e.getX(), e.getY());
            final ViewEvent evt = new ViewEvent(e.getID(), p.getX(), p.getY());
            if (acceptsEvent(evt)) {
                e.consume();
            }
            processInput(evt);
        }
    };
    private MapView view;
    private JComponent canvas;

    /** Starts taking the clicks on the view's canvas. */
    public void attach(final MapView view) {
        this.view = view;
        canvas = view.getCanvas();
        canvas.addMouseListener(clicks);
    }

    public abstract boolean acceptsEvent(ViewEvent evt);

    public abstract void processInput(ViewEvent evt);

    /** Ends the tool: it takes no more clicks. */
    protected void finish() {
        if (canvas != null) {
            canvas.removeMouseListener(clicks);
            canvas = null;
        }
    }
}
