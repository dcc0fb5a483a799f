/*
 * During a layered traversal, collects the non-tree edges that run from one level down to the next
 * and adds them to the caller's selection. The root and tree edges record their nodes in the
 * caller's targetNodes collection, with each node's level in orderMap. Other edges are buffered in
 * three lists kept at matching indexes. endLayer then judges and clears those lists at the end of
 * each layer.
 */
package app.lookup;

import app.reflect.ElementMap;
import app.reflect.Edge;
import app.reflect.Node;
import app.util.IntTableFactory;

import java.util.ArrayList;
import java.util.Collection;

class PendingEdgeCollector implements TraversalVisitor {
    private final Collection targetNodes;
    private final Collection selectedItems;
    private final ElementMap orderMap;
    private final ArrayList sourceNodes;
    private final ArrayList sourceItems;
    private final ArrayList targetNodes2;

    PendingEdgeCollector(Collection targetNodes, Collection selectedItems) {
        super();
        this.targetNodes = targetNodes;
        this.selectedItems = selectedItems;
        this.orderMap = IntTableFactory.create();
        this.sourceNodes = new ArrayList();
        this.sourceItems = new ArrayList();
        this.targetNodes2 = new ArrayList();
    }

    public void beginLayer(int level) {
    }

    // Selects each recorded edge whose target lies exactly one level below its source.
    public boolean endLayer(int level) {
        int i = 0;
        int count = this.sourceItems.size();
        while(i < count) {
            Edge edge = (Edge)this.sourceItems.get(i);
            // Edges already in the selection are skipped, so none is added twice.
            boolean selected = this.selectedItems.contains(edge);
            if(BaseRealizer.controlFlag) {
                return selected;
            }
            if(!selected) {
                Object source = this.sourceNodes.get(i);
                Object target = this.targetNodes2.get(i);
                // Both ends must be the root or have been reached by a tree edge; otherwise their
                // levels were never recorded.
                if(this.targetNodes.contains(source)) {
                    if(this.targetNodes.contains(target)) {
                        // Example: a source at level 2 with a target at level 3 is selected. A
                        // target at level 2 or 4 is not, and neither is an edge pointing back up.
                        if(this.orderMap.getInt(source) + 1 == this.orderMap.getInt(target)) {
                        this.selectedItems.add(edge);
                    }
}
                }
            }

        ++i;
            if(BaseRealizer.controlFlag) {
                break;
            }
    }

        // The buffers are cleared so each edge is judged only at the end of the layer in which it
        // was seen.
        this.sourceNodes.clear();
        this.sourceItems.clear();
        this.targetNodes2.clear();

        return true;
    }

    public void visitOtherEdge(Node source, Edge edge, Node target, int level) {
        this.sourceNodes.add(source);
        this.sourceItems.add(edge);
        this.targetNodes2.add(target);
    }

    public boolean visitTreeEdge(Node source, Edge edge, Node target, int level) {
        // The target goes into the caller's own collection, which therefore ends up holding every
        // node reached by a tree edge.
        this.targetNodes.add(target);
        this.orderMap.setInt(target, level);
        return true;
    }

    public void visitRoot(Node root) {
        this.targetNodes.add(root);
        this.orderMap.setInt(root, 0);
    }
}
