/*
 * Lays out a six-node cycle with the GRIP algorithm and checks that the longest edge is shorter
 * than the shortest distance between any two non-adjacent nodes. It then checks that a second
 * deterministic run leaves node 3 at the same x.
 */
package app.layout.grip;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class GripLayoutAlgorithmTest {
    @Test
    void pullsNeighboursCloserThanOthers() {
        Graph2D g = new Graph2D();
        Node[] v = new Node[6];
        for (int i = 0; i < v.length; i++) {
            v[i] = g.createNode();
        }
        for (int i = 0; i < v.length; i++) {
            g.createEdge(v[i], v[(i + 1) % v.length]);
        }
        GripLayoutAlgorithm grip = new GripLayoutAlgorithm();
        grip.setDeterministic(true);
        grip.setMultiThreadingAllowed(true);
        grip.doLayout(g);
        double x = g.centerX(v[3]);
        double edge = 0;
        double other = Double.MAX_VALUE;
        for (int i = 0; i < v.length; i++) {
            for (int j = i + 1; j < v.length; j++) {
                double d = Math.hypot(g.centerX(v[i]) - g.centerX(v[j]), g.centerY(v[i]) - g.centerY(v[j]));
                // The pairs (i, i + 1) and the wrap-around pair (0, 5) are the cycle's edges;
                // every other pair is non-adjacent.
                if (j == i + 1 || j - i == v.length - 1) {
                    edge = Math.max(edge, d);
                } else {
                    other = Math.min(other, d);
                }
            }
        }
        assertTrue(edge < other);
        // Determinism is on even though multithreading is allowed, so laying out the result again
        // must give node 3 the same x within 1e-9.
        grip.doLayout(g);
        assertEquals(x, g.centerX(v[3]), 1e-9);
    }
}
