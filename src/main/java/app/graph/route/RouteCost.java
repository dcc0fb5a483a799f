package app.graph.route;

import app.reflect.Edge;

/**
 * The cost of a route: its length in units of 10, plus a cost for each bend, for each node box
 * it enters and for each routed edge it crosses. An end that leaves its node at a side other than
 * the preferred one costs a bend more.
 */
class RouteCost extends RouteStrategy
{
	static final double UNIT = 10;
	private final double bend;
	private final double node;
	private final double edge;
	RouteContext context;

	RouteCost(double bend, double node, double edge)
	{
		this.bend = bend;
		this.node = node;
		this.edge = edge;
	}

	double computeCost(Edge link, double x, double y, double dir, RouteContext c)
	{
		return (Math.abs(x - c.x) + Math.abs(y - c.y)) / UNIT + (dir != c.dir ? bend : 0) + node * c.entered(x, y) + edge * c.crossed(x, y);
	}

	RoutePort createPort(boolean end, double extraLength)
	{
		int i = end ? 1 : 0;
		return new RoutePort(context, end ? context.edge.target() : context.edge.source(), context.ports[i], context.preferred[i], extraLength, bend);
	}
}
