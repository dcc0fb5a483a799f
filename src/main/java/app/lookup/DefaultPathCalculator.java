package app.lookup;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** A straight line from the source end through the bends to the target end. */
public class DefaultPathCalculator implements PathCalculator {
    public GeneralPath calcPath(final EdgeRealizer edge) {
        final GeneralPath path = new GeneralPath();
        final Point2D[] points = edge.controlPoints();
        path.moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].getX(), points[i].getY());
        }
        return path;
    }
}
