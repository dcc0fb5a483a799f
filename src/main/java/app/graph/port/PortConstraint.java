package app.graph.port;

/**
 * A port of the given type (none by default) on the given sides.
 */
public class PortConstraint
{
	private final PortType type;
	private byte sides;

	public PortConstraint()
	{
		this(null);
	}

	public PortConstraint(PortType type)
	{
		this.type = type;
	}

	public void setSides(byte sides)
	{
		this.sides = sides;
	}

	public PortType type()
	{
		return type;
	}

	public byte sides()
	{
		return sides;
	}
}
