package app.graph.random;

import app.graph.ComponentLayouter;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;

import java.awt.Rectangle;
import java.util.Random;

/**
 * Places each node at a random place with its box inside the viewport, drawn from the seed, and
 * straightens the edges. It runs through a component layouter; with a non-zero style that then
 * moves the components into rows, so the viewport bounds each component's spread, not its place.
 */
public class RandomCore implements Layouter
{
	private final ComponentLayouter components = new ComponentLayouter(new Layouter()
	{
		public boolean canLayout(EdgeTable graph)
		{
			return true;
		}

		public void doLayout(EdgeTable graph)
		{
			place(graph);
		}
	});

	private Rectangle viewport = new Rectangle(0, 0, 800, 600);
	private long seed;
	private Random random;

	public ComponentLayouter getLayouter()
	{
		return components;
	}

	/** An empty viewport (a view not on screen) keeps the current one. */
	public void setViewport(Rectangle viewport)
	{
		if (!viewport.isEmpty())
		{
			this.viewport = viewport;
		}
	}

	public void setSeed(long seed)
	{
		this.seed = seed;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		random = new Random(seed);
		components.doLayout(graph);
	}

	private void place(EdgeTable graph)
	{
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			NodeRealizer r = graph.getNodeRealizer(nc.current());
			r.setLocation(viewport.x + random.nextDouble() * Math.max(0, viewport.width - r.getWidth()),
					viewport.y + random.nextDouble() * Math.max(0, viewport.height - r.getHeight()));
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			graph.getEdgeRealizer(ec.edge()).clearBends();
		}
	}
}
