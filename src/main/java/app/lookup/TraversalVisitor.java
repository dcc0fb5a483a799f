package app.lookup;

import app.reflect.Edge;
import app.reflect.Node;

/**
 * The callbacks of a {@link LayeredTraversal}. Levels count from 0 at the roots.
 */
interface TraversalVisitor {
    void visitRoot(Node root);

    void beginLayer(int level);

    /** An edge to a node not reached yet, at the given level; false leaves the node unreached. */
    boolean visitTreeEdge(Node source, Edge edge, Node target, int level);

    /** An edge to a node reached already; the level is the one a new target would get. */
    void visitOtherEdge(Node source, Edge edge, Node target, int level);

    /** False stops the traversal. */
    boolean endLayer(int level);
}
