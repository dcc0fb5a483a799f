package app.graph.route;

/**
 * The organic edge router: routes the edges marked under ROUTE_EDGE_KEY around the nodes, as its
 * route settings say.
 */
public class OrganicEdgeRouter extends RouteSettings
{
	public static final Object ROUTE_EDGE_KEY = ROUTE_KEY;
}
