package app.graph;

import app.geom.Point;
import app.lookup.EdgeRealizer;
import app.lookup.NodeRealizer;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.Node;

import java.util.List;

/**
 * A layout graph: a graph whose nodes have boxes and whose edges have bends and end points, all
 * kept by the realizers through which layout code moves them.
 */
public interface EdgeTable extends EdgeMap
{
	/** The realizer of a node; layout code moves the node through it. */
	NodeRealizer getNodeRealizer(Object node);

	/** The realizer of an edge; layout code sets its bends and end points through it. */
	EdgeRealizer getEdgeRealizer(Edge edge);

	default NodeBox boxOf(Node node)
	{
		return getNodeRealizer(node);
	}

	default double x(Node node)
	{
		return boxOf(node).x();
	}

	default double y(Node node)
	{
		return boxOf(node).y();
	}

	default double width(Node node)
	{
		return boxOf(node).width();
	}

	default double height(Node node)
	{
		return boxOf(node).height();
	}

	default double centerX(Node node)
	{
		NodeBox box = boxOf(node);
		return box.x() + box.width() / 2;
	}

	default double centerY(Node node)
	{
		NodeBox box = boxOf(node);
		return box.y() + box.height() / 2;
	}

	/** The edge's end points, as offsets from the centres of its nodes. */
	default EdgeLayout layoutOf(Edge edge)
	{
		return getEdgeRealizer(edge);
	}

	/** Sets the source end point, an offset from the source node's centre. */
	default void putFirst(Edge edge, Point point)
	{
		getEdgeRealizer(edge).setSourcePoint(point);
	}

	/** Sets the target end point, an offset from the target node's centre. */
	default void putSecond(Edge edge, Point point)
	{
		getEdgeRealizer(edge).setTargetPoint(point);
	}

	/**
	 * Sets the edge's route from points in graph coordinates: the first is the source end, the
	 * last the target end, the others become the bends.
	 */
	default void setRoute(Edge edge, List points)
	{
		EdgeRealizer realizer = getEdgeRealizer(edge);
		realizer.clearBends();
		for (int i = 1; i < points.size() - 1; i++)
		{
			realizer.addBend(((Point) points.get(i)).x, ((Point) points.get(i)).y);
		}
		Point source = (Point) points.get(0);
		Point target = (Point) points.get(points.size() - 1);
		putFirst(edge, new Point(source.x - centerX(edge.source()), source.y - centerY(edge.source())));
		putSecond(edge, new Point(target.x - centerX(edge.target()), target.y - centerY(edge.target())));
	}

	default Bend[] getBends(Edge edge)
	{
		EdgeRealizer realizer = getEdgeRealizer(edge);
		Bend[] bends = new Bend[realizer.bendCount()];
		for (int i = 0; i < bends.length; i++)
		{
			bends[i] = realizer.getBendAt(i);
		}
		return bends;
	}

	default EdgeCursor getEdges()
	{
		return edges();
	}

	default EdgeCursor edgeCursor()
	{
		return edges();
	}

	default DoubleColumn get(Object key)
	{
		return column(key);
	}

	default void put(Object key, DoubleColumn provider)
	{
		register(key, provider);
	}

	default void remove(Object key)
	{
		unregister(key);
	}

	default app.reflect.NodeMap newNodeMap()
	{
		return createMap();
	}

	default void release(app.reflect.NodeMap map)
	{
		disposeMap(map);
	}

	/**
	 * The end points of an edge, as offsets from the centres of its nodes.
	 */
	interface EdgeLayout
	{
		Point sourcePoint();

		Point targetPoint();
	}
}
