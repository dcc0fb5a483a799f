package app.reflect;

/**
 * Short names of a node, as the tree stages call them; {@link Node} implements them.
 */
public interface u {
    /** The number of outgoing edges. */
    int a_4();

    /** The graph that owns the node. */
    EdgeMap a_5();

    /** The first outgoing edge, or null. */
    t c_3();
}
