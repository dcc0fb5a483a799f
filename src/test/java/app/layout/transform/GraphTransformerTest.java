/*
 * Checks the transformer's best-fit angle search, a rotation about the drawing's center that also
 * turns bends, and a translation limited to selected nodes.
 */
package app.layout.transform;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.BendPoint;
import app.lookup.Graph2D;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class GraphTransformerTest {
    @Test
    void rotatesFitsAndMovesOnlyTheSelection() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode();
        g.getNodeRealizer(a).setCenter(0, 0);
        g.getNodeRealizer(b).setCenter(100, 0);
        BendPoint bend = g.getEdgeRealizer(g.createEdge(a, b)).addBend(50, 20);
        assertEquals(90, GraphTransformer.findBestFitRotationAngle(g, 40, 1000));

        GraphTransformer t = new GraphTransformer();
        t.setRotationAngle(90);
        // Rotation is about the center (50, 0): a at (0, 0) goes to (50, -50), b to (50, 50), and
        // the bend at (50, 20) to (30, 0).
        t.doLayout(g);
        assertEquals(50, g.centerX(a), 1e-9);
        assertEquals(-50, g.centerY(a), 1e-9);
        assertEquals(50, g.centerY(b), 1e-9);
        assertEquals(30, bend.getX(), 1e-9);
        assertEquals(0, bend.getY(), 1e-9);

        g.setSelected(a, true);
        t.setOperation(GraphTransformer.TRANSLATE);
        t.setTranslateX(10);
        // Only the selected a moves by 10, to x 60; b keeps x 50 and the bend keeps x 30.
        t.setActOnSelectionOnly(true);
        t.doLayout(g);
        assertEquals(60, g.centerX(a), 1e-9);
        assertEquals(50, g.centerX(b), 1e-9);
        assertEquals(30, bend.getX(), 1e-9);
    }
}
