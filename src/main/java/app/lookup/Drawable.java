package app.lookup;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something drawn over a view's graph, in graph coordinates. */
public interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
