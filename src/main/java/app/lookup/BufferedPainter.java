package app.lookup;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Paints a view's graph into an off-screen buffer over a background colour, then the buffer onto
 * the view. A background with alpha 0 leaves the picture transparent around the graph.
 */
public class BufferedPainter implements Painter {
    private GraphView view;
    private Color background = Color.WHITE;
    private BufferedImage buffer;

    public BufferedPainter(final GraphView view) {
        this.view = view;
    }

    public void setBackground(final Color background) {
        this.background = background;
    }

    /** Paints the given view from now on. */
    public void setView(final GraphView view) {
        this.view = view;
    }

    public void paint(final Graphics2D g) {
        final int width = Math.max(1, view.getWidth());
        final int height = Math.max(1, view.getHeight());
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
        final Graphics2D bg = buffer.createGraphics();
        bg.setRenderingHints(g.getRenderingHints());
        bg.setComposite(AlphaComposite.Src);
        bg.setColor(background);
        bg.fillRect(0, 0, width, height);
        bg.setComposite(AlphaComposite.SrcOver);
        view.paintGraph(bg);
        bg.dispose();
        g.drawImage(buffer, 0, 0, null);
    }
}
