package app.graph.port;

/**
 * The roles of the ports the tree stages assign at a node and its children.
 */
public enum PortType
{
	ROOT, ROOT_PAIR, FIRST_CHILD, SECOND_CHILD, CHILD_PAIR
}
