package app.graph;

import app.graph.layout.Trees;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out each connected component with the core layouter. Style 0 leaves the components where
 * the core put them; any other style (8 is the one used) then places them in rows, left to right,
 * without overlap.
 */
public class ComponentLayouter implements CoreLayouter
{
	/** The free space between two components. */
	static final double SPACING = 40;

	private final Layouter core;
	private byte style;

	public ComponentLayouter(Layouter core)
	{
		this.core = core;
	}

	public void setStyle(byte style)
	{
		this.style = style;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		List parts = components(graph);
		for (int i = 0; i < parts.size(); i++)
		{
			core.doLayout((SubGraph) parts.get(i));
		}
		if (style != 0)
		{
			arrange(parts);
		}
	}

	/** The connected components, in the order of their first nodes; each keeps the graph's edge order. */
	private static List components(EdgeTable graph)
	{
		Map adjacency = Trees.adjacency(graph);
		Map edgesOf = new HashMap();
		List parts = new ArrayList();
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			if (!edgesOf.containsKey(nc.current()))
			{
				List nodes = new ArrayList(Trees.bfs(adjacency, nc.node()).keySet());
				List edges = new ArrayList();
				for (int i = 0; i < nodes.size(); i++)
				{
					edgesOf.put(nodes.get(i), edges);
				}
				parts.add(new SubGraph(graph, nodes, edges));
			}
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			((List) edgesOf.get(ec.edge().source())).add(ec.edge());
		}
		return parts;
	}

	/** Moves the components into rows about as wide as the square root of their total area. */
	private static void arrange(List parts)
	{
		double area = 0;
		Rectangle2D[] bounds = new Rectangle2D[parts.size()];
		for (int i = 0; i < bounds.length; i++)
		{
			SubGraph part = (SubGraph) parts.get(i);
			bounds[i] = GraphBounds.of(part, part.nodes());
			area += (bounds[i].getWidth() + SPACING) * (bounds[i].getHeight() + SPACING);
		}
		double rowWidth = Math.sqrt(area);
		double x = 0;
		double y = 0;
		double rowHeight = 0;
		for (int i = 0; i < bounds.length; i++)
		{
			if (x > 0 && x + bounds[i].getWidth() > rowWidth)
			{
				x = 0;
				y += rowHeight + SPACING;
				rowHeight = 0;
			}
			move((SubGraph) parts.get(i), x - bounds[i].getX(), y - bounds[i].getY());
			x += bounds[i].getWidth() + SPACING;
			rowHeight = Math.max(rowHeight, bounds[i].getHeight());
		}
	}

	private static void move(SubGraph part, double dx, double dy)
	{
		for (Cursor nc = part.nodes(); nc.ok(); nc.next())
		{
			app.lookup.NodeRealizer r = part.getNodeRealizer(nc.current());
			r.setLocation(r.getX() + dx, r.getY() + dy);
		}
		for (EdgeCursor ec = part.edges(); ec.ok(); ec.next())
		{
			app.lookup.EdgeRealizer r = part.getEdgeRealizer(ec.edge());
			for (int i = 0; i < r.bendCount(); i++)
			{
				app.lookup.BendPoint b = r.getBendAt(i);
				b.setLocation(b.getX() + dx, b.getY() + dy);
			}
		}
	}
}
