package app.graph.route;

import app.graph.EdgeTable;
import app.graph.Layouter;

/**
 * Routes edges orthogonally, keeping 10 from the nodes. Mode 0 routes every edge; mode 2 (and any
 * other) only the edges marked under the selection key, every edge when nothing is registered there.
 */
public class RouteLayouter implements Layouter
{
	private byte mode;
	private Object selectionKey = DEFAULT_KEY;

	/** The cost of crossing a routed edge; 0 lets routes cross freely. */
	protected double crossingCost = 5;

	public void setMode(byte mode)
	{
		this.mode = mode;
	}

	public Object getSelectionKey()
	{
		return selectionKey;
	}

	public void setSelectionKey(Object selectionKey)
	{
		this.selectionKey = selectionKey;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		new EdgeRouter(mode == 0 ? new AcceptAll() : EdgeRouter.filter(graph, selectionKey), 10, 0, new RouteCost(1, 50, crossingCost)).route(graph);
	}
}
