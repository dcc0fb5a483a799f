package app.graph.port;

/**
 * Maps a node's port of one type to a port of another type, on the given sides, for at most
 * limit edges.
 */
public class PortAssignment
{
	private final PortType from;
	private final PortType to;
	private byte sides;
	private int limit;

	public PortAssignment(PortType from, PortType to)
	{
		this.from = from;
		this.to = to;
	}

	public void setSides(byte sides)
	{
		this.sides = sides;
	}

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	public PortType from()
	{
		return from;
	}

	public PortType to()
	{
		return to;
	}

	public byte sides()
	{
		return sides;
	}

	public int limit()
	{
		return limit;
	}
}
