package app.graph.route;

import app.graph.Candidate;
import app.graph.EdgeTable;
import app.graph.NodeBox;
import app.reflect.Cursor;
import app.reflect.Edge;

import java.util.ArrayList;
import java.util.List;

/**
 * What routes are searched in: the graph, the node boxes widened by the minimum distance (on the
 * grid when there is one), the segments of the edges routed so far, and the edge being routed with
 * its port candidates and preferred sides; near and lines are the boxes and segments within reach
 * of its search. A step of a route starts at x, y in direction dir (0 horizontal, 1 vertical).
 */
class RouteContext
{
	final EdgeTable graph;
	final double distance;
	final double grid;
	final List boxes = new ArrayList();
	List near = boxes;
	final List segments = new ArrayList();
	List lines = segments;
	Edge edge;
	final Candidate[] ports = new Candidate[2];
	final byte[] preferred = new byte[2];
	double x;
	double y;
	double dir;

	RouteContext(EdgeTable graph, double distance, double grid)
	{
		this.graph = graph;
		this.distance = distance;
		this.grid = grid;
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			NodeBox b = graph.boxOf(nc.node());
			boxes.add(new double[] {snap(b.x() - distance, -1), snap(b.y() - distance, -1),
					snap(b.x() + b.width() + distance, 1), snap(b.y() + b.height() + distance, 1)});
		}
	}

	/** The value rounded down (way < 0), up (way > 0) or to the nearest grid line; as is without a grid. */
	double snap(double value, int way)
	{
		if (grid <= 0)
		{
			return value;
		}
		double v = value / grid;
		return (way < 0 ? Math.floor(v) : way > 0 ? Math.ceil(v) : Math.rint(v)) * grid;
	}

	/** The number of widened boxes the step from x, y to x1, y1 enters from outside. */
	int entered(double x1, double y1)
	{
		int count = 0;
		for (int i = 0; i < near.size(); i++)
		{
			double[] b = (double[]) near.get(i);
			boolean inside = x > b[0] && x < b[2] && y > b[1] && y < b[3];
			if (!inside && Math.min(x, x1) < b[2] && Math.max(x, x1) > b[0] && Math.min(y, y1) < b[3] && Math.max(y, y1) > b[1])
			{
				count++;
			}
		}
		return count;
	}

	/** The number of routed segments the step from x, y to x1, y1 crosses at a right angle. */
	int crossed(double x1, double y1)
	{
		int count = 0;
		for (int i = 0; i < lines.size(); i++)
		{
			double[] s = (double[]) lines.get(i);
			if (y == y1 && s[0] == s[2] ? crosses(x, x1, y, s[0], s[1], s[3]) : x == x1 && s[1] == s[3] && crosses(y, y1, x, s[1], s[0], s[2]))
			{
				count++;
			}
		}
		return count;
	}

	/** Whether a segment from a0 to a1 at height h crosses one at a from b0 to b1 on the other axis. */
	private static boolean crosses(double a0, double a1, double h, double a, double b0, double b1)
	{
		return Math.min(a0, a1) < a && a < Math.max(a0, a1) && Math.min(b0, b1) < h && h < Math.max(b0, b1);
	}
}
