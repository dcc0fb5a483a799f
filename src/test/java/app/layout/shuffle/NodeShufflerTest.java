/*
 * Runs the node shuffler behind a bend mover and checks that the overlapping nodes end up at least
 * 10 apart on some axis, and that a bend follows its edge's end nodes. It then checks which axis
 * the shuffler moves along for the default overlap criterion and for criterion 1.
 */
package app.layout.shuffle;

import static org.junit.jupiter.api.Assertions.*;

import app.layout.BendMover;
import app.layout.ChainedLayouter;
import app.lookup.BendPoint;
import app.lookup.Graph2D;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class NodeShufflerTest {
    @Test
    void separatesNodesAndMovesBendsAlong() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.getNodeRealizer(a).setSize(100, 30);
        g.getNodeRealizer(b).setCenter(20, 10);
        g.getNodeRealizer(c).setCenter(5, 5);
        BendPoint bend = g.getEdgeRealizer(g.createEdge(b, c)).addBend(0, 50);
        NodeShuffler shuffler = new NodeShuffler();
        // Bend mover and shuffler run chained inside the layout runner, so the bend's move can be
        // compared with the node moves.
        new LayoutRunner(new ChainedLayouter(new BendMover(1), shuffler)).doLayout(g);
        Node[] all = {a, b, c};
        for (Node u : all) {
            for (Node v : all) {
                if (u != v) {
                    // For each ordered pair, one node must lie at least 10 beyond the other on x
                    // or on y, with 1e-6 of slack.
                    assertTrue(g.x(u) + g.width(u) + 10 <= g.x(v) + 1e-6 || g.y(u) + g.height(u) + 10 <= g.y(v) + 1e-6
                            || g.x(v) + g.width(v) + 10 <= g.x(u) + 1e-6 || g.y(v) + g.height(v) + 10 <= g.y(u) + 1e-6);
                }
            }
        }
        // The bend started at y 50 and must shift by the mean vertical move of its ends b (from
        // 10) and c (from 5); for example, if b moves to 40 and c stays at 5, the bend goes to 65.
        assertEquals(50 + (g.centerY(b) - 10 + g.centerY(c) - 5) / 2, bend.getY(), 1e-9);

        g.removeNode(c);
        g.getNodeRealizer(a).setCenter(0, 0);
        g.getNodeRealizer(b).setCenter(20, 10);
        // With two overlapping nodes and the default criterion, a's center x must stay at 0; with
        // criterion 1, a's center y must stay at 0 instead.
        shuffler.doLayout(g);
        assertEquals(0, g.centerX(a), 1e-9);
        shuffler.setOverlapCriterion((byte) 1);
        g.getNodeRealizer(a).setCenter(0, 0);
        g.getNodeRealizer(b).setCenter(20, 10);
        shuffler.doLayout(g);
        assertEquals(0, g.centerY(a), 1e-9);
    }
}
