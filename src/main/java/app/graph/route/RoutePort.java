package app.graph.route;

import app.geom.Point;
import app.graph.Candidate;
import app.graph.EdgeTable;
import app.graph.NodeBox;
import app.reflect.Node;

/**
 * One end of an edge: for each side it may use (index 0 north, 1 south, 2 east, 3 west), the
 * point on the node's border, the end of the stub that leads away from it, and the extra cost of
 * taking that side. A side not allowed has no points.
 */
class RoutePort
{
	static final byte[] SIDES = {1, 2, 4, 8};
	final Point[] border = new Point[4];
	final Point[] stub = new Point[4];
	final double[] cost = new double[4];

	/**
	 * A free candidate sits in the middle of the side, moved to the nearest grid line on it; a
	 * fixed one keeps its offset and, lying beyond a side of the box, uses only that side.
	 */
	RoutePort(RouteContext c, Node node, Candidate candidate, byte preferred, double extraLength, double sideCost)
	{
		EdgeTable g = c.graph;
		NodeBox box = g.boxOf(node);
		int sides = candidate == null ? 15 : candidate.sides() & 15;
		boolean fixed = candidate != null && candidate.isFixed();
		double px = g.centerX(node);
		double py = g.centerY(node);
		if (fixed)
		{
			px += candidate.point();
			py += candidate.offset();
			byte side = EdgeSides.sideOf(g, node, new Point(px, py));
			sides = side == 15 ? sides : side;
		}
		else
		{
			px = along(c, px, box.x(), box.width());
			py = along(c, py, box.y(), box.height());
		}
		double right = box.x() + box.width();
		double bottom = box.y() + box.height();
		double[][] ends = {{px, box.y(), px, c.snap(box.y() - extraLength, -1)}, {px, bottom, px, c.snap(bottom + extraLength, 1)},
				{right, py, c.snap(right + extraLength, 1), py}, {box.x(), py, c.snap(box.x() - extraLength, -1), py}};
		for (int i = 0; i < 4; i++)
		{
			if ((sides & SIDES[i]) != 0)
			{
				border[i] = new Point(ends[i][0], ends[i][1]);
				stub[i] = new Point(ends[i][2], ends[i][3]);
				cost[i] = SIDES[i] == preferred ? 0 : sideCost;
			}
		}
	}

	/** The grid line nearest the middle if it lies on the side, else the middle. */
	private static double along(RouteContext c, double middle, double start, double length)
	{
		double v = c.snap(middle, 0);
		return v >= start && v <= start + length ? v : middle;
	}
}
