/*
 * Draws a horizontal guide line at the owner's anchor height, with a marker at the anchor. The
 * line runs from the anchor to the new mouse x, extended by 60 on each side. getBounds returns a
 * box around that line. The anchor is re-read from the owner on each call.
 */
package app.lookup;

import app.geom.Point;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class DropLineIndicator implements Drawable {
    private final Point newMouseCoordinates;
    private final DragLineSupport owner;

    DropLineIndicator(DragLineSupport owner, Point newMouseCoordinates) {
        super();
        this.owner = owner;
        this.newMouseCoordinates =  newMouseCoordinates;
    }

    public void paint(Graphics2D g) {
        double minX = Math.min(this.owner.getAnchor().x, this.newMouseCoordinates.x);
        double maxX = Math.max(this.owner.getAnchor().x, this.newMouseCoordinates.x);
        g.draw(new Line2D.Double(minX - 60, this.owner.getAnchor().y, maxX + 60, this.owner.getAnchor().y));
        MarkerPainter.paintMarker(g, this.owner.getAnchor().x, this.owner.getAnchor().y);
    }

    public Rectangle getBounds() {
        double minX = Math.min(this.owner.getAnchor().x, this.newMouseCoordinates.x);
        double maxX = Math.max(this.owner.getAnchor().x, this.newMouseCoordinates.x);
        // Example: anchor x 100 and mouse x 40 give a line from -20 to 160, and a box starting at
        // -30 with width 190, so it ends at 160; the box is 40 tall, centred on the anchor's y.
        // The int casts truncate.
        return new Rectangle(((int)((minX - 60 - 10))), ((int)((this.owner.getAnchor().y - 20))), ((int)(maxX - minX + 130)), 40);
    }
}
