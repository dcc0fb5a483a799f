/*
 * Tests two drag-feedback drawables that share one view. DropLineIndicator paints a guide line for
 * a DragLineSupport, and DropTargetIndicator outlines the node under the GroupingDropHandler's
 * drag position. NodeCenterAdapter reads the centre of either indicator's bounds, and paint
 * renders a drawable into a transparent 200x100 image where an RGB of 0 means nothing was drawn.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.reflect.Node;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class IndicatorTest {
    final Graph2D graph = new Graph2D();
    final GraphView view = new GraphView(graph);

    BufferedImage paint(Drawable d) {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        d.paint(image.createGraphics());
        return image;
    }

    @Test
    void dropLineIndicatorPaintsTheGuideLine() {
        DragLineSupport drag = new DragLineSupport(view, new Point(100, 50));
        DropLineIndicator line = new DropLineIndicator(drag, new Point(40, 0));
        // The centre of these bounds is x -30+190/2 = 65 and y 30+40/2 = 50, which is what the
        // adapter returns below.
        assertEquals(new Rectangle(-30, 30, 190, 40), line.getBounds());
        NodeCenterAdapter centre = new NodeCenterAdapter(line);
        assertEquals(65, centre.getCenterX2());
        assertEquals(50, centre.getCenterY2());
        BufferedImage image = paint(line);
        // Points inside the bounds are painted, while (170,50), right of the bounds' end at x 160,
        // stays transparent.
        assertNotEquals(0, image.getRGB(5, 50));
        assertNotEquals(0, image.getRGB(100, 54));
        assertEquals(0, image.getRGB(170, 50));
    }

    @Test
    void dropTargetIndicatorMarksTheNodeUnderTheDropPosition() {
        Node n = graph.createNode();
        graph.getNodeRealizer(n).setLocation(20, 20);
        GroupingDropHandler handler = new GroupingDropHandler(view);
        DropTargetIndicator target = new DropTargetIndicator(handler);
        NodeCenterAdapter centre = new NodeCenterAdapter(target);
        handler.dragTo(30, 30);
        // The outline takes the node's bounds, here 30x30 at (20,20), so the centre x is 20+15 =
        // 35.
        assertEquals(new Rectangle(20, 20, 30, 30), target.getBounds());
        assertEquals(35, centre.getCenterX2());
        assertNotEquals(0, paint(target).getRGB(20, 35));

        // After the node moves to centre (100,50), a drag onto that point puts the outline's
        // centre at x 100, and drop returns that node.
        graph.getNodeRealizer(n).setCenter(100, 50);
        handler.dragTo(100, 50);
        assertEquals(100, centre.getCenterX2());
        assertSame(n, handler.drop());
        handler.dragTo(10, 10);
        // (10,10) is outside the moved node, so the bounds become the empty rectangle with width
        // and height -1 and nothing is painted.
        assertEquals(new Rectangle(0, 0, -1, -1), target.getBounds());
        assertEquals(0, paint(target).getRGB(20, 35));
    }
}
