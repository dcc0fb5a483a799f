/*
 * Holds one port type and two port constraints, fixed at construction and returned unchanged by
 * the getters.
 */
package app.graph.port;

/**
 * Two port constraints assigned together to a node.
 */
public class PortPair
{
	private final PortType type;
	private final PortConstraint first;
	private final PortConstraint second;

	/**
	 * Stores the three arguments as passed; nothing checks them, so null is kept as is.
	 */
	public PortPair(PortType type, PortConstraint first, PortConstraint second)
	{
		this.type = type;
		this.first = first;
		this.second = second;
	}

	public PortType type()
	{
		return type;
	}

	public PortConstraint first()
	{
		return first;
	}

	public PortConstraint second()
	{
		return second;
	}
}
