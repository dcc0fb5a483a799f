package app.graph;

import app.graph.value.DoubleValue;
import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves nodes apart until every two boxes keep the given distance, pushing each pair that comes
 * too close apart along the axis on which less has to move. Only the nodes marked under the key
 * move when marks are registered there.
 */
public class NodeMover extends Stage
{
	private Object key;
	private DoubleValue value = new DoubleValue(0);

	public void setKey(Object key)
	{
		this.key = key;
	}

	public void setValue(DoubleValue value)
	{
		this.value = value;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return isLayoutable(graph);
	}

	public void doLayout(EdgeTable graph)
	{
		DoubleColumn movable = key != null ? graph.get(key) : null;
		double d = value.getValue();
		List nodes = new ArrayList();
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			nodes.add(nc.node());
		}
		boolean moved = true;
		for (int pass = 0; moved && pass < 100; pass++)
		{
			moved = false;
			for (int i = 0; i < nodes.size(); i++)
			{
				for (int j = i + 1; j < nodes.size(); j++)
				{
					Node a = (Node) nodes.get(i);
					Node b = (Node) nodes.get(j);
					boolean ma = movable == null || movable.getBool(a);
					boolean mb = movable == null || movable.getBool(b);
					double ox = Math.min(graph.x(a) + graph.width(a), graph.x(b) + graph.width(b)) - Math.max(graph.x(a), graph.x(b)) + d;
					double oy = Math.min(graph.y(a) + graph.height(a), graph.y(b) + graph.height(b)) - Math.max(graph.y(a), graph.y(b)) + d;
					if (ox <= 0 || oy <= 0 || !ma && !mb)
					{
						continue;
					}
					// b goes right of (or below) a when its centre is there, a the other way; each moves half when both may.
					double share = ma && mb ? 0.5 : 1;
					boolean alongX = ox < oy;
					double sign = (alongX ? graph.centerX(b) - graph.centerX(a) : graph.centerY(b) - graph.centerY(a)) < 0 ? -1 : 1;
					double shift = (alongX ? ox : oy) * share * sign;
					move(graph, a, ma ? -shift : 0, alongX);
					move(graph, b, mb ? shift : 0, alongX);
					moved = true;
				}
			}
		}
	}

	private static void move(EdgeTable graph, Node n, double shift, boolean alongX)
	{
		graph.getNodeRealizer(n).setLocation(graph.x(n) + (alongX ? shift : 0), graph.y(n) + (alongX ? 0 : shift));
	}
}
