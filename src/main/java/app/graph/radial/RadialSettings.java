package app.graph.radial;

import app.graph.ComponentLayouter;
import app.graph.EdgeBundling;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.layout.Trees;
import app.lookup.EdgeRealizer;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A radial layout of each component, the components then placed side by side. The centre node the
 * strategy chooses (0 a node with the fewest incoming edges, 1 the centre, 2 the weighted centre, 3
 * the first selected node) keeps its place; the others go on the circle of their layer around it.
 * Layers are breadth-first distances (layering 4), with hierarchical layering (1) also one beyond
 * each earlier visited node with an edge to the node, so those edges point outward. A node's
 * children in the breadth-first tree share a sector around its angle, at most the maximal child
 * sector wide (the whole circle at the centre), by their numbers of leaves. Circles are the minimal
 * layer distance apart beyond the nodes' sizes (with labels when considered) and keep neighbours
 * the minimal node distance apart. Edges are straight (routing 1) or arcs (other routings) bent
 * every child spacing degrees around the centre, then bundled when the bundling is on.
 */
public class RadialSettings implements Layouter
{
	private final ComponentLayouter components = new ComponentLayouter(new Layouter()
	{
		public boolean canLayout(EdgeTable graph)
		{
			return true;
		}

		public void doLayout(EdgeTable graph)
		{
			layoutComponent(graph);
		}
	});
	private final EdgeBundling bundling = new EdgeBundling();
	private byte centerStrategy = 1;
	private byte layering = 4;
	private double minLayerDistance = 60;
	private double minNodeDistance = 20;
	private double maxChildSectorSize = 180;
	private byte edgeRouting = 1;
	private int childSpacing = 17;
	private boolean considerLabels;

	public RadialSettings()
	{
		components.setStyle((byte) 8);
	}

	public byte getCenterStrategy()
	{
		return centerStrategy;
	}

	public void setCenterStrategy(byte strategy)
	{
		centerStrategy = strategy;
	}

	public byte getLayering()
	{
		return layering;
	}

	public void setLayering(byte layering)
	{
		this.layering = layering;
	}

	public double getMinLayerDistance()
	{
		return minLayerDistance;
	}

	public void setMinLayerDistance(int distance)
	{
		minLayerDistance = distance;
	}

	public double getMinNodeDistance()
	{
		return minNodeDistance;
	}

	public void setMinNodeDistance(int distance)
	{
		minNodeDistance = distance;
	}

	public double getMaxChildSectorSize()
	{
		return maxChildSectorSize;
	}

	public void setMaxChildSectorSize(int degrees)
	{
		maxChildSectorSize = degrees;
	}

	public byte getEdgeRouting()
	{
		return edgeRouting;
	}

	public void setEdgeRouting(byte routing)
	{
		edgeRouting = routing;
	}

	/** The child spacing: the degrees between arc bends. */
	public double getSmoothness()
	{
		return childSpacing;
	}

	public void setChildSpacing(int degrees)
	{
		childSpacing = degrees;
	}

	public boolean considerNodeLabels()
	{
		return considerLabels;
	}

	public void setConsiderLabels(boolean consider)
	{
		considerLabels = consider;
	}

	public EdgeBundling getBundling()
	{
		return bundling;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		components.doLayout(graph);
	}

	private void layoutComponent(EdgeTable g)
	{
		Map adjacency = Trees.adjacency(g);
		if (adjacency.isEmpty())
		{
			return;
		}
		Node centre = Trees.root(g, adjacency, centerStrategy);
		LinkedHashMap tree = Trees.bfs(adjacency, centre);
		List order = new ArrayList(tree.keySet());
		Map layer = new HashMap();
		Map children = new HashMap();
		Map size = new HashMap();
		int layers = 1;
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			Edge e = (Edge) tree.get(n);
			int l = 0;
			if (e != null)
			{
				Node p = Trees.opposite(e, (Node) n);
				l = (Integer) layer.get(p) + 1;
				((List) children.get(p)).add(n);
			}
			List incident = (List) adjacency.get(n);
			for (int j = 0; j < incident.size(); j++)
			{
				Edge in = (Edge) incident.get(j);
				if (layering == 1 && in.target() == n && layer.containsKey(in.source()))
				{
					l = Math.max(l, (Integer) layer.get(in.source()) + 1);
				}
			}
			layer.put(n, l);
			layers = Math.max(layers, l + 1);
			children.put(n, new ArrayList());
			size.put(n, Trees.radius(g, (Node) n, considerLabels));
		}

		// sectors: each child's share of its parent's, in proportion to its leaves
		Map leaves = new HashMap();
		for (int i = order.size() - 1; i >= 0; i--)
		{
			int sum = 0;
			List kids = (List) children.get(order.get(i));
			for (int j = 0; j < kids.size(); j++)
			{
				Object k = kids.get(j);
				sum += (Integer) leaves.get(k);
			}
			leaves.put(order.get(i), Math.max(1, sum));
		}
		Map angle = new HashMap();
		Map sector = new HashMap();
		angle.put(centre, 0.0);
		sector.put(centre, 2 * Math.PI);
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			double span = n == centre ? 2 * Math.PI : Math.min((Double) sector.get(n), Math.toRadians(maxChildSectorSize));
			double at = (Double) angle.get(n) - span / 2;
			List kids = (List) children.get(n);
			for (int j = 0; j < kids.size(); j++)
			{
				Object k = kids.get(j);
				double share = span * (Integer) leaves.get(k) / (Integer) leaves.get(n);
				sector.put(k, share);
				angle.put(k, at + share / 2);
				at += share;
			}
		}

		// radii: apart from the inner circle, and neighbours on a circle apart
		double[] radius = new double[layers];
		double[] largest = new double[layers];
		List[] rings = new List[layers];
		for (int l = 0; l < layers; l++)
		{
			rings[l] = new ArrayList();
		}
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			int l = (Integer) layer.get(n);
			rings[l].add(n);
			largest[l] = Math.max(largest[l], (Double) size.get(n));
		}
		for (int l = 1; l < layers; l++)
		{
			List ring = rings[l];
			ring.sort(new Comparator()
			{
				public int compare(Object a, Object b)
				{
					return Double.compare((Double) angle.get(a), (Double) angle.get(b));
				}
			});
			radius[l] = radius[l - 1] + largest[l - 1] + minLayerDistance + largest[l];
			for (int i = 0; ring.size() > 1 && i < ring.size(); i++)
			{
				Object a = ring.get(i), b = ring.get((i + 1) % ring.size());
				double gap = Trees.turn((Double) angle.get(b) - (Double) angle.get(a));
				radius[l] = Math.max(radius[l], ((Double) size.get(a) + (Double) size.get(b) + minNodeDistance) / (2 * Math.sin(gap / 2)));
			}
		}
		double cx = g.centerX(centre), cy = g.centerY(centre);
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			double r = radius[(Integer) layer.get(n)], a = (Double) angle.get(n);
			g.getNodeRealizer(n).setCenter(cx + r * Math.cos(a), cy + r * Math.sin(a));
		}

		List edges = new ArrayList();
		for (EdgeCursor ec = g.edges(); ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			EdgeRealizer r = g.getEdgeRealizer(e);
			Trees.straighten(g, e);
			edges.add(e);
			if (edgeRouting != 1 && e.isReal())
			{
				double rs = radius[(Integer) layer.get(e.source())], rt = radius[(Integer) layer.get(e.target())];
				double as = (Double) angle.get(e.source() == centre ? e.target() : e.source());
				double at = (Double) angle.get(e.target() == centre ? e.source() : e.target());
				double turn = Trees.turn(at - as + Math.PI) - Math.PI;
				int bends = (int) (Math.abs(turn) / Math.toRadians(childSpacing));
				for (int i = 1; i <= bends; i++)
				{
					double f = (double) i / (bends + 1);
					r.addBend(cx + (rs + (rt - rs) * f) * Math.cos(as + turn * f), cy + (rs + (rt - rs) * f) * Math.sin(as + turn * f));
				}
			}
		}
		bundling.bundle(g, edges);
	}
}
