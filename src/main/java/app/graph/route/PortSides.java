/*
 * Reads, copies, creates and rebalances the port candidates stored per edge in the source or
 * target column of an edge map. getPorts and copyPorts look a collection up, addPort appends a
 * candidate built from an edge's source or target bound, and balancePorts rewrites a source/target
 * pair so that both ends do not ask for the same side. The side sets are handled as four-flag
 * boolean arrays through fromBits and toBits.
 */
package app.graph.route;

import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeMap;
import app.graph.Bound;
import app.graph.Candidate;
import app.graph.EdgeTable;
import app.geom.Point;

import java.util.ArrayList;
import java.util.Collection;

final class PortSides
{

	private PortSides()
	{}

	public static Collection getPorts(EdgeMap keys, Edge edge, boolean atTarget)
	{
		DoubleColumn portMap = keys.column(atTarget ? Candidate.TARGET : Candidate.SOURCE);
		return portMap != null ? (Collection) portMap.get(edge) : null;
	}

	/**
	 * A new ArrayList, so changing it leaves the stored collection's contents alone; null when the
	 * column or entry is missing.
	 */
	public static Collection copyPorts(EdgeMap keys, Edge edge, boolean atTarget)
	{
		DoubleColumn portMap = keys.column(atTarget ? Candidate.TARGET : Candidate.SOURCE);
		if (portMap != null)
		{
			Collection ports = (Collection) portMap.get(edge);
			if (ports != null)
			{
				return new ArrayList(ports);
			}
		}
		return null;
	}

	/**
	 * Does nothing for edges that are not real. It uses each list's first candidate, or
	 * Candidate.ofSides(255) for a null or empty list, and if both allow a common side, strips
	 * shared sides from the side with more, the target on a tie. Should that side end with none,
	 * it takes one flag from the other side.
	 */
	public static void balancePorts(EdgeTable table, Edge link, Collection sourceList, Collection targetList)
	{
		if (!link.isReal())
		{
			return;
		}
		Collection realSource = sourceList != null ? sourceList : new ArrayList(1);
		Candidate sourceCandidate = realSource.isEmpty() ? Candidate.ofSides(255) : (Candidate) realSource.iterator()
				.next();
		Collection realTarget = targetList != null ? targetList : new ArrayList(1);
		Candidate targetCandidate = realTarget.isEmpty() ? Candidate.ofSides(255) : (Candidate) realTarget.iterator()
				.next();
		if (sharesSide(sourceCandidate, targetCandidate))
		{
			boolean[] sides = fromBits(sourceCandidate.sides());
			boolean[] targetSides = fromBits(targetCandidate.sides());
			if (countSides(sides) > countSides(targetSides))
			{
				for (int i = 0; i < targetSides.length; i++)
				{
					if (!sides[i] || !targetSides[i])
					{
						continue;
					}
					sides[i] = false;
				}
				if (countSides(sides) == 0)
				{
					for (int k = 0; k < targetSides.length; k++)
					{
						if (!targetSides[k])
						{
							continue;
						}
						// Wraps around, so a first target side at index 0, north, moves index 3,
						// west.
						int previous = (targetSides.length + k - 1) % targetSides.length;
						sides[previous] = true;
						targetSides[previous] = false;
						break;
					}
				}
			}
			else
			{
				for (int i = 0; i < sides.length; i++)
				{
					if (!sides[i] || !targetSides[i])
					{
						continue;
					}
					targetSides[i] = false;
				}
				if (countSides(targetSides) == 0)
				{
					for (int k = 0; k < sides.length; k++)
					{
						if (!sides[k])
						{
							continue;
						}
						// For example, source {north} and target {north} tie: the target loses
						// north, then gains east, index 1.
						int next = (k + 1) % sides.length;
						targetSides[next] = true;
						sides[next] = false;
						break;
					}
				}
			}
			sourceCandidate = withSides(sourceCandidate, toBits(sides));
			targetCandidate = withSides(targetCandidate, toBits(targetSides));
		}
		// Each list ends holding only its chosen candidate, even when no side changed; a null list
		// was replaced by a local one the caller never sees.
		realSource.clear();
		realSource.add(sourceCandidate);
		realTarget.clear();
		realTarget.add(targetCandidate);
	}

	// Flag order in the array: north (1), east (4), south (2), west (8).
	private static int toBits(boolean[] in)
	{
		int result = 0;
		if (in[0])
		{
			result |= 1;
		}
		if (in[1])
		{
			result |= 4;
		}
		if (in[2])
		{
			result |= 2;
		}
		if (in[3])
		{
			result |= 8;
		}
		return result;
	}

	/**
	 * Inverse of toBits, using the same array order.
	 */
	private static boolean[] fromBits(int sides)
	{
		boolean[] result = new boolean[4];
		if ((sides & 1) != 0)
		{
			result[0] = true;
		}
		if ((sides & 4) != 0)
		{
			result[1] = true;
		}
		if ((sides & 2) != 0)
		{
			result[2] = true;
		}
		if ((sides & 8) != 0)
		{
			result[3] = true;
		}
		return result;
	}

	private static int countSides(boolean[] sides)
	{
		int count = 0;
		for (int i = 0; i < sides.length; i++)
		{
			if (sides[i])
			{
				count++;
			}
		}
		return count;
	}

	private static boolean sharesSide(Candidate c1, Candidate c2)
	{
		return c1.hasSide(1) && c2.hasSide(1) || c1.hasSide(2) && c2.hasSide(2) || c1.hasSide(4)
				&& c2.hasSide(4) || c1.hasSide(8) && c2.hasSide(8);
	}

	/**
	 * Keeps point and offset only for fixed candidates; the extra value is carried either way.
	 */
	private static Candidate withSides(Candidate source, int sides)
	{
		return source.isFixed() ? Candidate.of(source.point(), source.offset(), sides, source.extra()) : Candidate.of(sides, source.extra());
	}

	/**
	 * Leaves ports unchanged, possibly null, when the edge has no bound at that end. A bound with
	 * a point becomes a candidate at the layout's end point with the bound's sides, and the list
	 * is created on the first add.
	 */
	public static Collection addPort(EdgeTable table, Edge edge, Collection ports, boolean atSource)
	{
		Bound bound = atSource ? Bound.atSource(table, edge) : Bound.atTarget(table, edge);
		if (bound != null)
		{
			Candidate candidate = Candidate.of(bound);
			if (bound.hasPoint())
			{
				Point point = atSource ? table.layoutOf(edge).sourcePoint() : table.layoutOf(edge).targetPoint();
				candidate = Candidate.of(point.x, point.y, candidate.sides());
			}
			if (ports == null)
			{
				ports = new ArrayList(1);
			}
			ports.add(candidate);
		}
		return ports;
	}
}
