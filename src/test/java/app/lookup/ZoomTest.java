/*
 * Checks that a zoom animation played to its end reaches its target and calls the delegate's stop
 * exactly once. It also checks that LogZoomAnimation interpolates on a log scale, and that
 * ZoomAction multiplies the zoom by its factor within the ZoomPanel's limits.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.timing.TimelinePlayer;
import org.junit.jupiter.api.Test;

class ZoomTest {
    final GraphView view = new GraphView(new Graph2D());
    /**
     * Counts the delegate's stop calls.
     */
    int stops;

    @Test
    void logZoomAnimationPlaysToTheEndZoomInLogSteps() throws Exception {
        AnimationDelegate delegate = new AnimationDelegate() {
            public void start() {
            }

            public void stop() {
                stops++;
            }
        };
        new TimelinePlayer().playAndWait(view.createZoomAnimation(4, delegate, 60));
        assertEquals(4, view.getZoom());
        assertEquals(1, stops);

        LogZoomAnimation back = new LogZoomAnimation(view, 1, null, 60, null);
        back.start();
        back.update(0.5);
        // Halfway between 4 and 1 on a log scale is sqrt(4*1) = 2.
        assertEquals(2, view.getZoom(), 1e-9);
        back.stop();
        assertEquals(4, view.getZoom());
    }

    @Test
    void zoomActionsStayWithinThePanelsLimits() {
        ZoomPanel panel = new ZoomPanel(view, 0.5, 2);
        ZoomAction in = new ZoomAction(panel, 1.5, null);
        // Starting from 1 gives 1.5, then 1.5*1.5 = 2.25, which is cut to the upper limit 2. The
        // factor 0.1 gives 0.2, which is raised to the lower limit 0.5, and a factor of 0 is
        // rejected.
        in.actionPerformed(null);
        assertEquals(1.5, view.getZoom());
        in.actionPerformed(null);
        assertEquals(2, view.getZoom());
        ZoomAction out = new ZoomAction(panel, 0.1, null);
        out.actionPerformed(null);
        assertEquals(0.5, view.getZoom());
        assertThrows(IllegalArgumentException.class, () -> new ZoomAction(panel, 0, null));
    }
}
