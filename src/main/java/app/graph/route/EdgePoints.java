/*
 * Groups an edge with its source and target points in one mutable record.
 */
package app.graph.route;

import app.reflect.Edge;
import app.geom.Point;

class EdgePoints
{
	Point source;
	Point target;
	Edge edge;

	EdgePoints(Point srcPoint, Point targetPoint, Edge e)
	{
		source = srcPoint;
		target = targetPoint;
		edge = e;
	}
}
