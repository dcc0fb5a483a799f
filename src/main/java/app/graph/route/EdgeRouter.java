package app.graph.route;

import app.geom.Point;
import app.graph.Candidate;
import app.graph.EdgeTable;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeList;
import app.reflect.Node;
import app.util.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;

/**
 * Routes the edges its filter accepts orthogonally, in the order of their source points from the
 * top. Each end leaves its node at a side its port candidates and constraints allow, balanced
 * between the two ends, preferring the side the node's other edges face. The route runs on the
 * lines that keep the minimum distance from the node boxes (grid lines when a grid is set) and is
 * the cheapest one under the cost strategy. Self-loops are left as they are.
 */
class EdgeRouter
{
	private final Filter filter;
	private final double distance;
	private final double grid;
	private final RouteCost cost;

	EdgeRouter(Filter filter, double distance, double grid, RouteCost cost)
	{
		this.filter = filter;
		this.distance = distance;
		this.grid = grid;
		this.cost = cost;
	}

	/** A filter of the edges marked under the key; AcceptAll when nothing is registered there. */
	static Filter filter(EdgeTable graph, Object key)
	{
		DoubleColumn marks = graph.get(key);
		return marks != null ? new Filter()
		{
			public boolean accept(Object o)
			{
				return marks.getBool(o);
			}
		} : new AcceptAll();
	}

	void route(EdgeTable graph)
	{
		RouteContext c = new RouteContext(graph, distance, grid);
		cost.context = c;
		List order = new ArrayList();
		Map out = new HashMap();
		Map in = new HashMap();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			if (e.isReal() && filter.accept(e))
			{
				Point s = graph.layoutOf(e).sourcePoint();
				Point t = graph.layoutOf(e).targetPoint();
				order.add(new EdgePoints(new Point(graph.centerX(e.source()) + s.x, graph.centerY(e.source()) + s.y),
						new Point(graph.centerX(e.target()) + t.x, graph.centerY(e.target()) + t.y), e));
				if (out.get(e.source()) == null)
				{
					out.put(e.source(), new EdgeList());
				}
				((EdgeList) out.get(e.source())).add(e);
				if (in.get(e.target()) == null)
				{
					in.put(e.target(), new EdgeList());
				}
				((EdgeList) in.get(e.target())).add(e);
			}
		}
		order.sort(new PointYComparator(this));
		List states = new ArrayList();
		for (int k = 0; k < order.size(); k++)
		{
			Edge e = ((EdgePoints) order.get(k)).edge;
			Collection s = ports(graph, e, false);
			Collection t = ports(graph, e, true);
			if (!s.isEmpty() || !t.isEmpty())
			{
				PortSides.balancePorts(graph, e, s, t);
			}
			c.edge = e;
			c.ports[0] = s.isEmpty() ? null : (Candidate) s.iterator().next();
			c.ports[1] = t.isEmpty() ? null : (Candidate) t.iterator().next();
			c.preferred[0] = EdgeSides.dominantSide(graph, e.source(), (EdgeList) out.get(e.source()));
			c.preferred[1] = EdgeSides.majoritySide(graph, e.target(), (EdgeList) in.get(e.target()), false);
			RouteState state = new RouteState();
			state.setOwner(e);
			state.setData(search(c, cost.createPort(false, distance), cost.createPort(true, distance)));
			List points = (List) state.getData();
			for (int i = 1; i < points.size(); i++)
			{
				Point a = (Point) points.get(i - 1);
				Point b = (Point) points.get(i);
				c.segments.add(new double[] {a.x, a.y, b.x, b.y});
			}
			states.add(state);
		}
		for (int k = 0; k < states.size(); k++)
		{
			RouteState state = (RouteState) states.get(k);
			List points = new ArrayList((List) state.getData());
			Collections.reverse(points);
			graph.setRoute((Edge) state.getOwner(), points);
		}
	}

	/** The candidate the end's constraint gives, if any, then the end's candidates, in a new list. */
	private static Collection ports(EdgeTable graph, Edge e, boolean atTarget)
	{
		Collection ports = PortSides.addPort(graph, e, new ArrayList(), !atTarget);
		Collection candidates = PortSides.getPorts(graph, e, atTarget);
		if (candidates != null)
		{
			ports.addAll(candidates);
		}
		return ports;
	}

	/**
	 * The cheapest route from a stub of the source to a stub of the target over the lines through
	 * the borders of the widened boxes near both ends, as its corner points from border to border.
	 */
	private List search(RouteContext c, RoutePort from, RoutePort to)
	{
		EdgeTable g = c.graph;
		Node a = c.edge.source();
		Node b = c.edge.target();
		double x0 = Math.min(g.x(a), g.x(b));
		double y0 = Math.min(g.y(a), g.y(b));
		double x1 = Math.max(g.x(a) + g.width(a), g.x(b) + g.width(b));
		double y1 = Math.max(g.y(a) + g.height(a), g.y(b) + g.height(b));
		double m = 3 * distance + (g.width(a) + g.height(a) + g.width(b) + g.height(b)) / 2;
		TreeSet xs = new TreeSet();
		TreeSet ys = new TreeSet();
		for (int i = 0; i < 4; i++)
		{
			Point[] ends = {from.stub[i], to.stub[i]};
			for (int j = 0; j < ends.length; j++)
			{
				Point p = ends[j];
				if (p != null)
				{
					xs.add(p.x);
					ys.add(p.y);
				}
			}
		}
		for (int i = 0; i < c.boxes.size(); i++)
		{
			double[] box = (double[]) c.boxes.get(i);
			if (box[0] < x1 + m && box[2] > x0 - m && box[1] < y1 + m && box[3] > y0 - m)
			{
				xs.add(box[0]);
				xs.add(box[2]);
				ys.add(box[1]);
				ys.add(box[3]);
			}
		}
		double[] X = values(xs);
		double[] Y = values(ys);
		c.near = within(c.boxes, X, Y);
		c.lines = within(c.segments, X, Y);
		// A state is a crossing of lines and the axis the route arrives on; the last one is the end.
		int nx = X.length;
		int end = nx * Y.length * 2;
		double[] dist = new double[end + 1];
		int[] prev = new int[end + 1];
		int[] toSide = new int[1];
		Arrays.fill(dist, Double.POSITIVE_INFINITY);
		double[] finish = new double[4];
		PriorityQueue queue = new PriorityQueue(new Comparator()
		{
			public int compare(Object p, Object q)
			{
				return Double.compare(((double[]) p)[0], ((double[]) q)[0]);
			}
		});
		for (int i = 0; i < 4; i++)
		{
			// The stubs are costed outward from the border, at both ends.
			if (to.stub[i] != null)
			{
				setStep(c, to.border[i].x, to.border[i].y, i < 2 ? 1 : 0);
				finish[i] = to.cost[i] + cost.computeCost(c.edge, to.stub[i].x, to.stub[i].y, c.dir, c);
			}
			if (from.stub[i] != null)
			{
				setStep(c, from.border[i].x, from.border[i].y, i < 2 ? 1 : 0);
				double d = from.cost[i] + cost.computeCost(c.edge, from.stub[i].x, from.stub[i].y, c.dir, c);
				relax(queue, dist, prev, (Arrays.binarySearch(Y, from.stub[i].y) * nx + Arrays.binarySearch(X, from.stub[i].x)) * 2 + (i < 2 ? 1 : 0), d, -1 - i);
			}
		}
		while (!queue.isEmpty())
		{
			double[] top = (double[]) queue.poll();
			int s = (int) top[1];
			if (s == end)
			{
				break;
			}
			if (top[0] > dist[s])
			{
				continue;
			}
			int i = (s >> 1) % nx;
			int j = (s >> 1) / nx;
			setStep(c, X[i], Y[j], s & 1);
			for (int k = 0; k < 4; k++)
			{
				if (to.stub[k] != null && to.stub[k].x == X[i] && to.stub[k].y == Y[j]
						&& relax(queue, dist, prev, end, dist[s] + finish[k] + cost.computeCost(c.edge, X[i], Y[j], k < 2 ? 1 : 0, c), s))
				{
					toSide[0] = k;
				}
				int ni = i + (k == 2 ? 1 : k == 3 ? -1 : 0);
				int nj = j + (k == 1 ? 1 : k == 0 ? -1 : 0);
				if (ni >= 0 && ni < nx && nj >= 0 && nj < Y.length)
				{
					relax(queue, dist, prev, (nj * nx + ni) * 2 + (k < 2 ? 1 : 0), dist[s] + cost.computeCost(c.edge, X[ni], Y[nj], k < 2 ? 1 : 0, c), s);
				}
			}
		}
		List points = new ArrayList();
		points.add(to.border[toSide[0]]);
		int s = prev[end];
		for (; s >= 0; s = prev[s])
		{
			corner(points, new Point(X[(s >> 1) % nx], Y[(s >> 1) / nx]));
		}
		corner(points, from.border[-1 - s]);
		return points;
	}

	/** The boxes or segments, as left, top, right, bottom, that reach into the range of the lines. */
	private static List within(List all, double[] X, double[] Y)
	{
		List list = new ArrayList();
		for (int i = 0; i < all.size(); i++)
		{
			double[] b = (double[]) all.get(i);
			if (Math.min(b[0], b[2]) <= X[X.length - 1] && Math.max(b[0], b[2]) >= X[0] && Math.min(b[1], b[3]) <= Y[Y.length - 1] && Math.max(b[1], b[3]) >= Y[0])
			{
				list.add(b);
			}
		}
		return list;
	}

	private static void setStep(RouteContext c, double x, double y, double dir)
	{
		c.x = x;
		c.y = y;
		c.dir = dir;
	}

	private static boolean relax(PriorityQueue queue, double[] dist, int[] prev, int state, double d, int from)
	{
		if (d >= dist[state])
		{
			return false;
		}
		dist[state] = d;
		prev[state] = from;
		queue.add(new double[] {d, state});
		return true;
	}

	/** Adds the point, dropping the last one when it lies on the line through its neighbours. */
	private static void corner(List points, Point p)
	{
		int n = points.size();
		Point last = (Point) points.get(n - 1);
		if (n > 1)
		{
			Point before = (Point) points.get(n - 2);
			if (before.x == last.x && last.x == p.x || before.y == last.y && last.y == p.y)
			{
				points.remove(n - 1);
			}
		}
		points.add(p);
	}

	private static double[] values(TreeSet set)
	{
		double[] values = new double[set.size()];
		int i = 0;
		for (Iterator it = set.iterator(); it.hasNext();)
		{
			values[i++] = (Double) it.next();
		}
		return values;
	}
}
