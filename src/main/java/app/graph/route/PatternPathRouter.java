package app.graph.route;

import app.graph.EdgeTable;
import app.graph.RouterAlgorithm;

/**
 * Orthogonal path finder that weighs length against bends, nodes crossed and edges crossed: a
 * route may cross a node when going round costs more than the node crossing cost.
 */
public class PatternPathRouter extends RouterParameters implements RouterAlgorithm
{
	private double bendCostFactor = 1;
	private double edgeCrossingCost = 5;
	private double nodeCrossingCost = 50;
	private int bendPenalty;

	public double getBendCostFactor()
	{
		return bendCostFactor;
	}

	public void setBendCostFactor(double bendCostFactor)
	{
		this.bendCostFactor = bendCostFactor;
	}

	public double getEdgeCrossingCost()
	{
		return edgeCrossingCost;
	}

	public void setEdgeCrossingCost(double edgeCrossingCost)
	{
		this.edgeCrossingCost = edgeCrossingCost;
	}

	public double getNodeCrossingCost()
	{
		return nodeCrossingCost;
	}

	public void setNodeCrossingCost(double nodeCrossingCost)
	{
		this.nodeCrossingCost = nodeCrossingCost;
	}

	/** A cost added to every bend on top of the bend cost factor. */
	public void setBendPenalty(int bendPenalty)
	{
		this.bendPenalty = bendPenalty;
	}

	RouteCost cost()
	{
		return new RouteCost(bendCostFactor + bendPenalty, nodeCrossingCost, edgeCrossingCost);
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
