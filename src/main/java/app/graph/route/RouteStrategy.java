/*
 * Base for routing strategies: subclasses price an edge at a position and direction, and create
 * ports.
 */
package app.graph.route;

import app.reflect.Edge;

abstract class RouteStrategy
{
	int rank;

	abstract double computeCost(Edge link, double x, double y, double dir, RouteContext context);

	abstract RoutePort createPort(boolean end, double extraLength);
}
