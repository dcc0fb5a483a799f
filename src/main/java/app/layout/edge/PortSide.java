package app.layout.edge;

/**
 * The side of a node an edge end may attach to.
 */
public enum PortSide {
    ANY
}
