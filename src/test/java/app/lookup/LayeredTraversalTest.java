/*
 * Covers two walks. selectLevelEdges runs from the given roots and selects, then returns, the
 * non-tree edges that join one level to the next. GroupProcessor walks a NodeHierarchy and calls
 * enter and leave around each node, with a group's children nested inside it, then passes node
 * lists to group; any blocker stops the whole run.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import app.tree.model.NodeHierarchy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class LayeredTraversalTest {
    @Test
    void selectsNonTreeEdgesBetweenConsecutiveLevels() {
        Graph2D g = new Graph2D();
        Node r = g.createNode(), a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ra = g.createEdge(r, a), rb = g.createEdge(r, b), ac = g.createEdge(a, c);
        Edge bc = g.createEdge(b, c), ab = g.createEdge(a, b), cr = g.createEdge(c, r);
        // From r the levels are {r}, {a,b} and {c}, and ra, rb and ac form the tree. Of the other
        // edges, only bc runs from one level to the next: ab stays within a level and cr runs back
        // to level 0.
        assertEquals(Set.of(bc), LayeredTraversal.selectLevelEdges(g, List.of(r)));
        assertTrue(g.isSelectedEdge(bc));
        assertFalse(g.isSelectedEdge(ra) || g.isSelectedEdge(rb) || g.isSelectedEdge(ac)
                || g.isSelectedEdge(ab) || g.isSelectedEdge(cr));
    }

    @Test
    void walksHierarchyAsGroupEnterAndLeaveTasks() {
        Graph2D root = new Graph2D();
        NodeHierarchy h = new NodeHierarchy(root);
        Node a = h.createNode(root, false), grp = h.createNode(root, true);
        Node x = h.createNode(h.edgesOf(grp), false), b = h.createNode(root, false);
        List log = new ArrayList();
        GroupProcessor p = new GroupProcessor(h, root) {
            void enter(Node n) { log.add("+"); log.add(n); }
            void leave(Node n) { log.add("-"); log.add(n); }
            void group(List nodes) { log.add(nodes); }
        };
        // While blockers holds any entry, run returns false without calling a single hook.
        p.blockers.add(this);
        assertFalse(p.run());
        assertTrue(log.isEmpty());
        p.blockers.clear();
        assertTrue(p.run());
        // Enter and leave pairs follow hierarchy order, with x nested between grp's enter and
        // leave, and the two trailing lists are the arguments passed to group.
        assertEquals(List.of("+", a, "-", a, "+", grp, "+", x, "-", x, "-", grp, "+", b, "-", b,
                List.of(a, grp), List.of(x, b)), log);
    }
}
