package app.lookup;

import app.reflect.Edge;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A breadth-first traversal along out-edges from some roots, reported layer by layer.
 */
public final class LayeredTraversal {
    private LayeredTraversal() {
    }

    static void run(Collection roots, TraversalVisitor visitor) {
        Set reached = new HashSet(roots);
        List layer = new ArrayList(roots);
        for (int i = 0; i < layer.size(); i++) {
            visitor.visitRoot((Node) layer.get(i));
        }
        for (int level = 0; !layer.isEmpty(); level++) {
            visitor.beginLayer(level);
            List next = new ArrayList();
            for (int i = 0; i < layer.size(); i++) {
                Node n = (Node) layer.get(i);
                for (Edge e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
                    Node t = e.target();
                    if (reached.contains(t)) {
                        visitor.visitOtherEdge(n, e, t, level + 1);
                    } else if (visitor.visitTreeEdge(n, e, t, level + 1)) {
                        reached.add(t);
                        next.add(t);
                    }
                }
            }
            if (!visitor.endLayer(level)) {
                return;
            }
            layer = next;
        }
    }

    /**
     * Selects the edges that are not tree edges of the traversal from the roots and lead from one
     * level to the next; returns them.
     */
    public static Collection selectLevelEdges(Graph2D graph, Collection roots) {
        Collection edges = new HashSet();
        run(roots, new PendingEdgeCollector(new HashSet(), edges));
        for (Iterator it = edges.iterator(); it.hasNext();) {
            graph.getEdgeRealizer((Edge) it.next()).setSelected(true);
        }
        return edges;
    }
}
