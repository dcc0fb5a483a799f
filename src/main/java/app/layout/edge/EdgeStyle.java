package app.layout.edge;

/**
 * How an edge is routed.
 */
public enum EdgeStyle {
    ORTHOGONAL
}
