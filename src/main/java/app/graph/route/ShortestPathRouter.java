package app.graph.route;

import app.graph.EdgeTable;
import app.graph.RouterAlgorithm;

/**
 * Orthogonal path finder that takes the shortest way round the nodes, crossing fewer edges where
 * the edge crossing cost pays for the length; bends only break ties. A node is crossed only when
 * no way leads round it.
 */
public class ShortestPathRouter extends RouterParameters implements RouterAlgorithm
{
	private double edgeCrossingCost = 5;

	public void setEdgeCrossingCost(double edgeCrossingCost)
	{
		this.edgeCrossingCost = edgeCrossingCost;
	}

	RouteCost cost()
	{
		return new RouteCost(0.01, 1e6, edgeCrossingCost);
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		route(graph, this);
	}
}
