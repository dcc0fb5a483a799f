/*
 * Paints a two-node graph with a label on a and an arrowed edge to b into a 200x100 image and
 * checks chosen pixels. It then installs a BufferedPainter with a blue background at zoom 2 and
 * checks again. paint draws the view into a fresh ARGB image, and darkPixels counts the pixels
 * whose red channel is below 100 in a half-open rectangle.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Node;
import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class GraphViewTest {
    BufferedImage paint(GraphView view) {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        view.paint(image.createGraphics());
        return image;
    }

    static int darkPixels(BufferedImage image, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // new Color(int) ignores the alpha byte, so only red decides; an untouched
                // transparent pixel reads red 0 and counts as dark.
                n += new Color(image.getRGB(x, y)).getRed() < 100 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void paintsNodesEdgesAndLabelsThroughItsPainter() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode();
        g.getNodeRealizer(a).setCenter(40, 50);
        g.getNodeRealizer(b).setCenter(160, 50);
        g.getNodeRealizer(a).addLabel(new NodeLabel("A"));
        g.getEdgeRealizer(g.createEdge(a, b)).setTargetArrow(ArrowStyle.STANDARD);
        GraphView view = new GraphView(g);
        view.setSize(200, 100);

        BufferedImage image = paint(view);
        // (30,40) lies inside node a, centred at (40,50), and (100,80) lies below the edge, where
        // only the background shows.
        assertEquals(GraphRenderSupport.NODE_FILL.getRGB(), image.getRGB(30, 40));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(100, 80));
        // The strip y 48..52 between the nodes covers the edge at y 50, the box 135..145 covers
        // the arrowhead before b, and the box around a's centre covers the label text.
        assertTrue(darkPixels(image, 80, 48, 120, 52) > 20);
        assertTrue(darkPixels(image, 135, 45, 145, 55) > 30);
        assertTrue(darkPixels(image, 33, 40, 47, 60) > 5);

        BufferedPainter painter = new BufferedPainter(view);
        painter.setBackground(Color.BLUE);
        view.setPainter(painter);
        // At zoom 2, node a grows over (5,30), and (100,95) stays empty, so it shows the painter's
        // blue background.
        view.setZoom(2);
        image = paint(view);
        assertEquals(Color.BLUE.getRGB(), image.getRGB(100, 95));
        assertEquals(GraphRenderSupport.NODE_FILL.getRGB(), image.getRGB(5, 30));
    }
}
