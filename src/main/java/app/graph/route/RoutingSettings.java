package app.graph.route;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.RouterAlgorithm;

/**
 * Runs a path finder on the edges marked under ROUTING_KEY (every edge when nothing is registered
 * there), with the parameters given here in place of the finder's own.
 */
public class RoutingSettings implements Layouter
{
	public static final Object ROUTING_KEY = "app.graph.route.RoutingSettings.ROUTING_KEY";

	private RouterAlgorithm algorithm = new PatternPathRouter();
	private RouterParameters parameters;

	public RouterAlgorithm getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm(RouterAlgorithm algorithm)
	{
		this.algorithm = algorithm;
	}

	public void setParameters(RouterParameters parameters)
	{
		this.parameters = parameters;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		RouterParameters finder = (RouterParameters) algorithm;
		finder.route(graph, parameters != null ? parameters : finder);
	}
}
