package app.graph.layout;

import app.geom.Point;
import app.graph.EdgeTable;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Breadth-first spanning trees for the tree-based layouts, their roots chosen by a policy, and the
 * room a node needs around its centre.
 */
public final class Trees
{
	private Trees()
	{
	}

	/** Each node's edges, in the graph's order, self-loops left out. */
	public static Map adjacency(EdgeTable graph)
	{
		Map adjacency = new LinkedHashMap();
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			adjacency.put(nc.current(), new ArrayList());
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			if (e.isReal())
			{
				((List) adjacency.get(e.source())).add(e);
				((List) adjacency.get(e.target())).add(e);
			}
		}
		return adjacency;
	}

	/**
	 * The breadth-first tree from the root, edge directions aside: each node reached, in visiting
	 * order, mapped to the edge to its parent (null for the root).
	 */
	public static LinkedHashMap bfs(Map adjacency, Node root)
	{
		LinkedHashMap tree = new LinkedHashMap();
		List queue = new ArrayList();
		tree.put(root, null);
		queue.add(root);
		for (int i = 0; i < queue.size(); i++)
		{
			Node n = (Node) queue.get(i);
			List edges = (List) adjacency.get(n);
			for (int j = 0; j < edges.size(); j++)
			{
				Object e = edges.get(j);
				Node m = opposite((Edge) e, n);
				if (!tree.containsKey(m))
				{
					tree.put(m, e);
					queue.add(m);
				}
			}
		}
		return tree;
	}

	/**
	 * The root by a policy: 0 a node with the fewest incoming edges, 1 the centre (the least
	 * greatest distance to the others), 2 the weighted centre (the least sum of distances), 3 the
	 * first selected node (as 0 when none is). Ties go to the earlier node.
	 */
	public static Node root(EdgeTable graph, Map adjacency, int policy)
	{
		Node best = null;
		double least = Double.MAX_VALUE;
		for (Iterator it = adjacency.keySet().iterator(); it.hasNext();)
		{
			Node n = (Node) it.next();
			double cost = 0;
			if (policy == 1 || policy == 2)
			{
				LinkedHashMap tree = bfs(adjacency, n);
				Map depth = new HashMap();
				for (Iterator ti = tree.keySet().iterator(); ti.hasNext();)
				{
					Object m = ti.next();
					Edge e = (Edge) tree.get(m);
					int d = e == null ? 0 : (Integer) depth.get(opposite(e, (Node) m)) + 1;
					depth.put(m, d);
					cost = policy == 1 ? Math.max(cost, d) : cost + d;
				}
			}
			else if (policy == 3)
			{
				cost = graph.getNodeRealizer(n).isSelected() ? 0 : 1;
			}
			else
			{
				List edges = (List) adjacency.get(n);
				for (int i = 0; i < edges.size(); i++)
				{
					Object e = edges.get(i);
					cost += ((Edge) e).target() == n ? 1 : 0;
				}
			}
			if (cost < least)
			{
				best = n;
				least = cost;
			}
		}
		return policy == 3 && least > 0 ? root(graph, adjacency, 0) : best;
	}

	/**
	 * The distance from the node's centre to the farthest corner of its box, or of its labels'
	 * boxes too when labels count.
	 */
	public static double radius(EdgeTable graph, Node node, boolean labels)
	{
		NodeRealizer r = graph.getNodeRealizer(node);
		Rectangle2D box = new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		for (int i = 0; labels && i < r.labelCount(); i++)
		{
			box.add(r.getLabel(i).getBox());
		}
		return Math.hypot(Math.max(r.getCenterX() - box.getMinX(), box.getMaxX() - r.getCenterX()),
				Math.max(r.getCenterY() - box.getMinY(), box.getMaxY() - r.getCenterY()));
	}

	/** Draws the edge straight from centre to centre. */
	public static void straighten(EdgeTable graph, Edge edge)
	{
		graph.getEdgeRealizer(edge).clearBends();
		graph.putFirst(edge, new Point(0, 0));
		graph.putSecond(edge, new Point(0, 0));
	}

	public static Node opposite(Edge edge, Node node)
	{
		return edge.source() == node ? edge.target() : edge.source();
	}

	/** The angle taken into [0, 2 pi). */
	public static double turn(double angle)
	{
		return angle - 2 * Math.PI * Math.floor(angle / (2 * Math.PI));
	}
}
