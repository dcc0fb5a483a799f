package app.lookup;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The common part of node and edge labels: a text in the label font, and the label model with its
 * parameter. A free model's parameter is the offset of the label's centre from its anchor; without
 * a free model the label is centred on the anchor.
 */
abstract class TextLabel {
    static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

    private String text;
    Object model;
    Object parameter;

    TextLabel(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The centre the label is placed around. */
    abstract Point2D anchor();

    /** The label's box in graph coordinates. */
    public Rectangle2D getBox() {
        final Rectangle2D size = FONT.getStringBounds(text, new FontRenderContext(null, true, true));
        final Point2D centre = anchor();
        double cx = centre.getX();
        double cy = centre.getY();
        if (parameter instanceof Point2D) {
            cx += ((Point2D) parameter).getX();
            cy += ((Point2D) parameter).getY();
        }
        final double w = size.getWidth() + 4;
        final double h = size.getHeight() + 4;
        return new Rectangle2D.Double(cx - w / 2, cy - h / 2, w, h);
    }
}
