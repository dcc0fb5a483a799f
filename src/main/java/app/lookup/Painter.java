package app.lookup;

import java.awt.Graphics2D;

/** Paints a whole view. */
public interface Painter {
    void paint(Graphics2D g);
}
