package app.graph;

import app.reflect.DoubleColumn;
import app.reflect.Edge;

/**
 * A port constraint at one end of an edge: a side (0 any, 1 north, 2 south, 4 east, 8 west) and
 * whether it is fixed (strong).
 */
public final class Bound implements app.model.Bound
{
	/** Keys of the per-edge constraint maps at the source and at the target end. */
	public static final Object SOURCE = "app.graph.Bound.SOURCE";
	public static final Object TARGET = "app.graph.Bound.TARGET";

	private final byte side;
	private final boolean fixed;

	private Bound(byte side, boolean fixed)
	{
		this.side = side;
		this.fixed = fixed;
	}

	public static Bound of(byte side)
	{
		return new Bound(side, false);
	}

	public static Bound of(byte side, boolean fixed)
	{
		return new Bound(side, fixed);
	}

	/** The constraint registered for the source end of the edge, or null. */
	public static Bound atSource(EdgeTable graph, Edge edge)
	{
		return at(graph, edge, SOURCE);
	}

	/** The constraint registered for the target end of the edge, or null. */
	public static Bound atTarget(EdgeTable graph, Edge edge)
	{
		return at(graph, edge, TARGET);
	}

	private static Bound at(EdgeTable graph, Edge edge, Object key)
	{
		DoubleColumn bounds = graph.column(key);
		return bounds != null ? (Bound) bounds.get(edge) : null;
	}

	public byte side()
	{
		return side;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	/** A fixed bound keeps the port at the edge's current end point. */
	public boolean hasPoint()
	{
		return fixed;
	}

	public boolean position()
	{
		return fixed;
	}

	/** A fixed bound forces the side. */
	public boolean isForcedOn()
	{
		return fixed;
	}

	/** A weak bound on any side forces nothing. */
	public boolean isForcedOff()
	{
		return !fixed && side == 0;
	}
}
