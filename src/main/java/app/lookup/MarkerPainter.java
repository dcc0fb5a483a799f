package app.lookup;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/** Paints the marker of a point. */
final class MarkerPainter {
    private MarkerPainter() {
    }

    /** A filled circle of radius 5 around the point. */
    static void paintMarker(final Graphics2D g, final double x, final double y) {
        g.fill(new Ellipse2D.Double(x - 5, y - 5, 10, 10));
    }
}
