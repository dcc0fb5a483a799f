package app.graph.route;

import app.graph.EdgeTable;

/**
 * The settings every path finder shares: the key of the marks of the edges to route, the minimum
 * distance of a route from the nodes, and the grid its bends lie on when it is active.
 */
public class RouterParameters
{
	private Object key = RoutingSettings.ROUTING_KEY;
	private double minimumDistance = 10;
	private boolean activateGrid;
	private double gridSpacing = 10;

	public void setKey(Object key)
	{
		this.key = key;
	}

	public double getMinimumDistance()
	{
		return minimumDistance;
	}

	public void setMinimumDistance(double minimumDistance)
	{
		this.minimumDistance = minimumDistance;
	}

	public boolean isActivateGrid()
	{
		return activateGrid;
	}

	public void setActivateGrid(boolean activateGrid)
	{
		this.activateGrid = activateGrid;
	}

	public double getGridSpacing()
	{
		return gridSpacing;
	}

	public void setGridSpacing(double gridSpacing)
	{
		this.gridSpacing = gridSpacing;
	}

	/** The cost of the routes; plain parameters use the pattern path finder's default costs. */
	RouteCost cost()
	{
		return new RouteCost(1, 50, 5);
	}

	/** Routes the edges marked under the key of the given parameters, with the costs of this finder. */
	void route(EdgeTable graph, RouterParameters p)
	{
		new EdgeRouter(EdgeRouter.filter(graph, p.key), p.minimumDistance, p.activateGrid ? p.gridSpacing : 0, cost()).route(graph);
	}
}
