package app.lookup;

/**
 * The node realizer that a graph creates for each node.
 */
public class NodeRealizer extends NodeView {
}
