/*
 * Checks the tree stages that store per-node port and placer data in graph tables. The binary tree
 * stage gives port pairs and mappings and refuses trees that are not full binary trees. The edge
 * direction and edge split stages assign node placers. tree builds the test trees from a list of
 * parent indices.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.port.PortAssignment;
import app.graph.port.PortPair;
import app.graph.port.PortType;
import app.lookup.Graph2D;
import app.reflect.Node;
import b.d.f.Placement;
import b.d.f.NodePlacer;
import b.d.f.Alignment;
import b.d.f.SplitNodePlacer;
import b.d.f.ModeNodePlacer;
import org.junit.jupiter.api.Test;

class TreeStagesTest {
    private final Graph2D g = new Graph2D();

    /**
     * parents[i - 1] is the parent of node i and node 0 is the root; for example tree(0, 0, 1, 1,
     * 2, 2) gives seven nodes, with 3 and 4 under 1 and 5 and 6 under 2.
     */
    private Node[] tree(int... parents) {
        Node[] n = new Node[parents.length + 1];
        n[0] = g.createNode();
        for (int i = 1; i < n.length; i++) {
            n[i] = g.createNode();
            g.createEdge(n[parents[i - 1]], n[i]);
        }
        return n;
    }

    /**
     * Reads the node's value from the column under key; if no column is registered, g.get gives
     * null and this throws NullPointerException.
     */
    private Object at(Object key, Object node) {
        return g.get(key).get(node);
    }

    @Test
    void binaryTreeGetsPortsAndMappings() {
        Node[] n = tree(0, 0, 1, 1, 2, 2);
        new BinaryTreeStage().doLayout(g);
        // The root gets a ROOT port, and nodes 1 and 2 share one CHILD_PAIR object.
        assertEquals(PortType.ROOT, ((PortPair) at(AbstractEdgeStage.PORTS_KEY, n[0])).first().type());
        PortPair children = (PortPair) at(AbstractEdgeStage.PORTS_KEY, n[1]);
        assertEquals(PortType.CHILD_PAIR, children.type());
        assertSame(children, at(AbstractEdgeStage.PORTS_KEY, n[2]));
        // Nodes 3 and 5 are first children of different parents, yet they share one assignment
        // object; node 6 is mapped from SECOND_CHILD.
        PortAssignment first = (PortAssignment) at(AbstractEdgeStage.MAPPING_KEY, n[3]);
        assertEquals(PortType.FIRST_CHILD, first.to());
        assertSame(first, at(AbstractEdgeStage.MAPPING_KEY, n[5]));
        assertEquals(PortType.SECOND_CHILD, ((PortAssignment) at(AbstractEdgeStage.MAPPING_KEY, n[6])).from());
    }

    @Test
    void binaryTreeStageRefusesOtherTrees() {
        // Node 2 has only child 5, so the stage throws and leaves no mapping table behind.
        tree(0, 0, 1, 1, 2);
        assertThrows(IllegalStateException.class, () -> new BinaryTreeStage().doLayout(g));
        assertNull(g.get(AbstractEdgeStage.MAPPING_KEY));
    }

    @Test
    void edgeDirectionAndSplitStagesAssignPlacers() {
        // A root with five children.
        Node[] n = tree(0, 0, 0, 0, 0);
        new EdgeDirectionStage().doLayout(g);
        ModeNodePlacer root = (ModeNodePlacer) at(AbstractEdgeStage.TREE_LAYOUTER_KEY, n[0]);
        assertEquals(Alignment.f, root.getAlignment());
        assertEquals(1, root.getMode());

        new EdgeSplitStage().doLayout(g);
        SplitNodePlacer split = (SplitNodePlacer) at(AbstractEdgeStage.NODE_LAYOUTER_KEY, n[0]);
        assertEquals(Placement.j, split.getPlacement());
        assertEquals(Placement.k, split.getFirst().getPlacement());
        // Children 1 and 2 get the split's first placer, and children 3 to 5 get the second.
        for (int i = 1; i <= 5; i++) {
            assertSame(i <= 2 ? split.getFirst() : split.getSecond(), at(AbstractEdgeStage.TREE_LAYOUTER_KEY, n[i]));
        }
        assertEquals(Alignment.f, ((NodePlacer) at(AbstractEdgeStage.TREE_LAYOUTER_KEY, n[5])).getAlignment());
    }
}
