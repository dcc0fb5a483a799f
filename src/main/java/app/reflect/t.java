package app.reflect;

/**
 * Short names of an edge, as the tree stages call them; {@link Edge} implements them.
 */
public interface t {
    /** The target node. */
    u b_4();

    /** The next outgoing edge of the same source, or null. */
    t b_5();
}
