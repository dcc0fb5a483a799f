package app.graph.route;

import app.geom.Point;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.util.Filter;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Routes edges around the nodes as polylines. With bends, an edge runs from the centre of its
 * source to the centre of its target along the shortest way that keeps the minimal node distance
 * from the other nodes, bending at the corners of their widened boxes (straight when no such way
 * exists). Without bends, it stays straight and its ends move within their nodes to the line that
 * meets the fewest widened boxes. Only the edges marked under ROUTE_KEY, or with an end node marked
 * there, are routed when marks are registered there, and of those only the ones whose straight
 * line crosses a node unless all are to be routed.
 */
public class RouteSettings implements Layouter
{
	public static final Object ROUTE_KEY = "app.graph.route.RouteSettings.ROUTE_KEY";

	private static final Object NODE_MOVE_KEY = "app.graph.route.RouteSettings.NODE_MOVE_KEY";
	private static final double[] SHIFTS = {0, -0.3, 0.3};

	private double minNodeDistance = 10;
	private boolean useBends = true;
	private boolean routeAll;

	public double getMinNodeDistance()
	{
		return minNodeDistance;
	}

	public void setMinNodeDistance(double minNodeDistance)
	{
		this.minNodeDistance = minNodeDistance;
	}

	public boolean isUseBends()
	{
		return useBends;
	}

	public void setUseBends(boolean useBends)
	{
		this.useBends = useBends;
	}

	public boolean isRouteAll()
	{
		return routeAll;
	}

	public void setRouteAll(boolean routeAll)
	{
		this.routeAll = routeAll;
	}

	/** The key under which the nodes a node mover may move are marked. */
	public Object getNodeMoveKey()
	{
		return NODE_MOVE_KEY;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		Filter filter = EdgeRouter.filter(graph, ROUTE_KEY);
		Map boxes = new HashMap();
		Map wide = new HashMap();
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			boxes.put(nc.node(), box(graph, nc.node(), 0));
			wide.put(nc.node(), box(graph, nc.node(), minNodeDistance));
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			Point s = new Point(graph.centerX(e.source()), graph.centerY(e.source()));
			Point t = new Point(graph.centerX(e.target()), graph.centerY(e.target()));
			boolean inScope = filter.accept(e) || filter.accept(e.source()) || filter.accept(e.target());
			if (!e.isReal() || !inScope || !routeAll && meets(others(boxes, e), s, t) == 0)
			{
				continue;
			}
			List obstacles = others(wide, e);
			List path = useBends ? path(obstacles, s, t) : null;
			if (!useBends)
			{
				// The 9 x 9 pairs of end points, the centres first; the first that meets the fewest boxes wins.
				int best = Integer.MAX_VALUE;
				for (int i = 0; i < 81; i++)
				{
					Point a = shifted(graph, e.source(), i % 9);
					Point b = shifted(graph, e.target(), i / 9);
					int count = meets(obstacles, a, b);
					if (count < best)
					{
						best = count;
						path = Arrays.asList(a, b);
					}
				}
			}
			if (path == null)
			{
				path = Arrays.asList(s, t);
			}
			graph.setRoute(e, path);
		}
	}

	/** The node's box widened by the distance, less a hair so that a line along its border passes. */
	private static Rectangle2D box(EdgeTable graph, Node n, double distance)
	{
		double d = distance - 1e-6;
		return new Rectangle2D.Double(graph.x(n) - d, graph.y(n) - d, graph.width(n) + 2 * d, graph.height(n) + 2 * d);
	}

	private static List others(Map boxes, Edge e)
	{
		List list = new ArrayList(boxes.size());
		for (Iterator it = boxes.keySet().iterator(); it.hasNext();)
		{
			Object n = it.next();
			if (n != e.source() && n != e.target())
			{
				list.add(boxes.get(n));
			}
		}
		return list;
	}

	private static int meets(List boxes, Point a, Point b)
	{
		int count = 0;
		for (int i = 0; i < boxes.size(); i++)
		{
			if (((Rectangle2D) boxes.get(i)).intersectsLine(a.x, a.y, b.x, b.y))
			{
				count++;
			}
		}
		return count;
	}

	/** A point of the node's box: its centre moved by a third of the width and height as the index says. */
	private static Point shifted(EdgeTable graph, Node n, int index)
	{
		return new Point(graph.centerX(n) + SHIFTS[index % 3] * graph.width(n), graph.centerY(n) + SHIFTS[index / 3] * graph.height(n));
	}

	/** The shortest way from s to t through box corners that meets no box, or null. */
	private static List path(List boxes, Point s, Point t)
	{
		List points = new ArrayList();
		points.add(s);
		points.add(t);
		for (int i = 0; i < boxes.size(); i++)
		{
			Rectangle2D r = (Rectangle2D) boxes.get(i);
			for (int k = 0; k < 4; k++)
			{
				// The corner of the box before the hair was taken off, so that it lies outside.
				points.add(new Point(k % 2 == 0 ? r.getMinX() - 1e-6 : r.getMaxX() + 1e-6, k < 2 ? r.getMinY() - 1e-6 : r.getMaxY() + 1e-6));
			}
		}
		int n = points.size();
		double[] dist = new double[n];
		int[] prev = new int[n];
		boolean[] done = new boolean[n];
		Arrays.fill(dist, Double.POSITIVE_INFINITY);
		dist[0] = 0;
		for (int u = 0; u != 1; )
		{
			done[u] = true;
			Point p = (Point) points.get(u);
			for (int v = 0; v < n; v++)
			{
				Point q = (Point) points.get(v);
				double d = dist[u] + Math.hypot(q.x - p.x, q.y - p.y);
				if (!done[v] && d < dist[v] && meets(boxes, p, q) == 0)
				{
					dist[v] = d;
					prev[v] = u;
				}
			}
			u = -1;
			for (int v = 0; v < n; v++)
			{
				if (!done[v] && dist[v] < Double.POSITIVE_INFINITY && (u < 0 || dist[v] < dist[u]))
				{
					u = v;
				}
			}
			if (u < 0)
			{
				return null;
			}
		}
		List path = new ArrayList();
		for (int v = 1; v != 0; v = prev[v])
		{
			path.add(0, points.get(v));
		}
		path.add(0, s);
		return path;
	}
}
