package app.reflect;

/**
 * An edge of a graph.
 */
public interface Edge {
    Node source();

    Node target();

    /** True for an ordinary edge, false for a self-loop. */
    boolean isReal();

    /** The edge's 0-based position in its graph. */
    int getIndex();

    /** The next outgoing edge of the same source, or null. */
    Edge nextOutEdge();
}
