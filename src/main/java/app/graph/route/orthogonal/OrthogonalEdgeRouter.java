package app.graph.route.orthogonal;

import app.graph.route.RouteLayouter;

/**
 * Orthogonal edge router; its sphere of action is the route mode (2: the edges marked under its
 * selection key). Crossing minimisation, on by default, makes crossing a routed edge cost.
 */
public class OrthogonalEdgeRouter extends RouteLayouter
{
	public void setSphereOfAction(byte sphere)
	{
		setMode(sphere);
	}

	public void setCrossingMinimization(boolean on)
	{
		crossingCost = on ? 5 : 0;
	}
}
