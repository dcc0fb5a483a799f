package app.graph;

/**
 * A port candidate: the sides it allows (1 north, 2 south, 4 east, 8 west; 255 any), an optional
 * fixed offset from the node's centre, and a cost.
 */
public final class Candidate implements app.model.Candidate
{
	/** Keys of the per-edge candidate collections at the source and at the target end. */
	public static final Object SOURCE = "app.graph.Candidate.SOURCE";
	public static final Object TARGET = "app.graph.Candidate.TARGET";

	private final boolean fixed;
	private final double x;
	private final double y;
	private final int sides;
	private final double cost;

	private Candidate(boolean fixed, double x, double y, int sides, double cost)
	{
		this.fixed = fixed;
		this.x = x;
		this.y = y;
		this.sides = sides;
		this.cost = cost;
	}

	public static Candidate ofSides(int sides)
	{
		return of(sides, 0);
	}

	public static Candidate of(int sides, double cost)
	{
		return new Candidate(false, 0, 0, sides, cost);
	}

	public static Candidate of(double x, double y, int sides)
	{
		return of(x, y, sides, 0);
	}

	public static Candidate of(double x, double y, int sides, double cost)
	{
		return new Candidate(true, x, y, sides, cost);
	}

	/** A free candidate on the bound's side, on any side for side 0. */
	public static Candidate of(Bound bound)
	{
		return ofSides(bound.side() == 0 ? 255 : bound.side());
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public boolean isFeasible()
	{
		return fixed;
	}

	public boolean hasSide(int flag)
	{
		return (sides & flag) != 0;
	}

	public int sides()
	{
		return sides;
	}

	public int code()
	{
		return sides;
	}

	/** The x offset from the node's centre. */
	public double point()
	{
		return x;
	}

	/** The y offset from the node's centre. */
	public double offset()
	{
		return y;
	}

	/** The cost. */
	public double extra()
	{
		return cost;
	}

	/** The x offset, for any layout mode and level. */
	public double coordX(byte mode, int level)
	{
		return x;
	}

	/** The y offset, for any layout mode and level. */
	public double coordY(byte mode, int level)
	{
		return y;
	}
}
