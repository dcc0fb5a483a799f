package app.graph;

import app.reflect.Cursor;

import java.awt.geom.Rectangle2D;

/**
 * Bounds of node sets.
 */
public final class GraphBounds
{
	private GraphBounds()
	{
	}

	/** The union of the boxes of the cursor's nodes; an empty rectangle when there are none. */
	public static Rectangle2D of(EdgeTable graph, Cursor nodes)
	{
		Rectangle2D bounds = null;
		for (; nodes.ok(); nodes.next())
		{
			NodeBox box = graph.boxOf(nodes.node());
			Rectangle2D r = new Rectangle2D.Double(box.x(), box.y(), box.width(), box.height());
			if (bounds == null)
			{
				bounds = r;
			}
			else
			{
				bounds.add(r);
			}
		}
		return bounds != null ? bounds : new Rectangle2D.Double();
	}
}
