package app.lookup;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** The head drawn at an end of an edge. */
public enum ArrowStyle {
    NONE,
    /** A filled triangle, 10 long. */
    STANDARD;

    /** Paints the head with its tip at the tip point, pointing away from the from point. */
    void paint(final Graphics2D g, final Point2D tip, final Point2D from) {
        if (this == NONE) {
            return;
        }
        final GeneralPath head = new GeneralPath();
        head.moveTo(0, 0);
        head.lineTo(-10, -4);
        head.lineTo(-10, 4);
        head.closePath();
        final AffineTransform at = AffineTransform.getTranslateInstance(tip.getX(), tip.getY());
        at.rotate(tip.getX() - from.getX(), tip.getY() - from.getY());
        g.fill(at.createTransformedShape(head));
    }
}
