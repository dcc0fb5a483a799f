package app.handler;

import app.lookup.Graph;
import app.lookup.Graph2D;
import app.lookup.GraphView;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * Writes a picture of a graph: what the graph's current view shows, painted by the view's painter
 * with Java2D. Pictures are not read.
 */
public abstract class SelectionWriter extends GraphHandler
{
	private boolean antialiasing = true;

	/**
	 * A new view on the graph, one of its views from now on.
	 */
	public GraphView createView(Graph graph)
	{
		return new GraphView((Graph2D)graph);
	}

	public void setAntialiasing(boolean antialiasing)
	{
		this.antialiasing = antialiasing;
	}

	/**
	 * Paints the graph's current view, at the view's size, into a new image of the given type.
	 */
	protected BufferedImage render(Graph2D graph, int type)
	{
		GraphView view = graph.getCurrentView();
		BufferedImage image = new BufferedImage(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), type);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			antialiasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		view.getPainter().paint(g);
		g.dispose();
		return image;
	}

	public void read(Graph2D graph, InputStream in)
	{
		throw new UnsupportedOperationException("pictures are not read");
	}
}
