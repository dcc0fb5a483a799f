package app.lookup;

import app.reflect.EdgeMap2;
import app.reflect.Edge;
import app.reflect.Node;
import app.util.IntTableFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Records non-tree edges during a layered traversal. At each layer end it selects those that link
 * consecutive levels. Roots and tree-edge targets are added to the caller's own target collection.
 */
class PendingEdgeCollector implements TraversalVisitor {
    private final Collection targetNodes;
    private final Collection selectedItems;
    private final EdgeMap2 orderMap;
    private final ArrayList sourceNodes;
    private final ArrayList sourceItems;
    private final ArrayList targetNodes2;

    PendingEdgeCollector(Collection arg1, Collection arg2) {
        super();
        this.targetNodes = arg1;
        this.selectedItems = arg2;
        this.orderMap = IntTableFactory.create();
        this.sourceNodes = new ArrayList();
        this.sourceItems = new ArrayList();
        this.targetNodes2 = new ArrayList();
    }

    public void beginLayer(int arg1) {
    }

    // Selects each recorded edge whose target lies exactly one level below its source.
    public boolean endLayer(int arg2) {
        // Only unselected edges whose endpoints were both reached are tested. Source level 2 with
        // target level 3 is selected; target level 2 or 1 is not.
        int v0 = 0;
        int v1 = this.sourceItems.size();
        while(v0 < v1) {
            Edge v4 = (Edge)this.sourceItems.get(v0);
            boolean v5 = this.selectedItems.contains(v4);
            // When the flag is set, returns the current edge's selected state and leaves the
            // pending lists uncleared.
            if(BaseRealizer.controlFlag) {
                return v5;
            }
            if(!v5) {
                Object v2 = this.sourceNodes.get(v0);
                Object v3 = this.targetNodes2.get(v0);
                if(this.targetNodes.contains(v2)) {
                    if(this.targetNodes.contains(v3)) {
                        if(this.orderMap.getInt(v2) + 1 == this.orderMap.getInt(v3)) {
                        this.selectedItems.add(v4);
                    }
}
                }
            }

        ++v0;
            if(BaseRealizer.controlFlag) {
                break;
            }
    }

        // Cleared per layer, so each recorded edge is tested once, at the end of the layer it was
        // seen in.
        this.sourceNodes.clear();
        this.sourceItems.clear();
        this.targetNodes2.clear();

        return true;
    }

    public void visitOtherEdge(Node arg2, Edge arg3, Node arg4, int arg5) {
        this.sourceNodes.add(arg2);
        this.sourceItems.add(arg3);
        this.targetNodes2.add(arg4);
    }

    public boolean visitTreeEdge(Node arg2, Edge arg3, Node arg4, int arg5) {
        this.targetNodes.add(arg4);
        // The level comes from the traversal; roots get 0.
        this.orderMap.setInt(arg4, arg5);
        return true;
    }

    public void visitRoot(Node arg2) {
        this.targetNodes.add(arg2);
        this.orderMap.setInt(arg2, 0);
    }
}
