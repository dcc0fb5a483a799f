package app.reflect;

/**
 * A node of a graph.
 */
public interface Node {
    /** The number of outgoing edges. */
    int childCount();

    /** The first outgoing edge, or null. */
    Edge firstOutEdge();

    /** The node's 0-based position in its graph. */
    int index();

    /** The graph that owns the node, or null once it is removed. */
    EdgeMap getEdges();
}
