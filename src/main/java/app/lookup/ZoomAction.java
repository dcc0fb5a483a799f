/*
 * A Swing action that multiplies the panel view's zoom by a fixed factor, clamps the result to the
 * panel's limits and redraws. A factor above 1 is labelled zoom in and any other factor zoom out,
 * while zero or negative factors are rejected. Its timer calls the same action every 60 ms after a
 * 300 ms delay, once something starts it.
 */
package app.lookup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

class ZoomAction extends AbstractAction {
    
    /**
     * Initialize a new zoom action with the specifiecd parent, zoom factor and icon.
     */
    public ZoomAction(final ZoomPanel parent,
                      final double zoomFactor,
                      final Icon icon) {
        super();
        this.parent = parent;
        this.zoomFactor = zoomFactor;
        if (icon != null) {
            putValue(SMALL_ICON, icon);
        }
        // The icon has already been set when this check throws.
        if (zoomFactor <= 0) {
            throw new IllegalArgumentException("Zoom factor must be greater than 0. Factors between 0 and 1 will cause a zoom out, a factor greater than 1 will lead to a zoom in..");
        }
        if (zoomFactor > 1) {
            putValue(SHORT_DESCRIPTION, "Zoom In");
        }
        else {
            putValue(SHORT_DESCRIPTION, "Zoom Out");
        }
        timer = new Timer(60, this);
        timer.setInitialDelay(300);
    }
    
    /**
     * Handle the invocation of the zoom button.
     */
    public void actionPerformed(final ActionEvent ev) {
        // The maximum is applied first, then the minimum. For example, zoom 2 with factor 1.25
        // gives 2.5, which becomes 2.4 if that is the maximum. If the minimum exceeds the maximum,
        // the minimum wins.
        double newZoom = parent.view.getZoom()
                * zoomFactor;
        final double maxZoom = parent.getMaxZoom();
        if (newZoom > maxZoom) {
            newZoom = maxZoom;
        }
        final double minZoom = parent.getMinZoom();
        if (newZoom < minZoom) {
            newZoom = minZoom;
        }
        parent.view.setZoom(newZoom);
        parent.view.updateView();
    }
    
    /**
     * Enclosing zoomable
     */
    private final ZoomPanel parent;
    /**
     * The factor to zoom with
     */
    private final double zoomFactor;
    /**
     * Timer to allow continuous execution.
     */
    final Timer timer;
    
}
