/*
 * Mutable holder for per-item routing state: a data object, an owner, an index that decrement
 * lowers by one, a count, a weight, a public selected flag and an edge list. The list is created
 * on the first addEdge, so until then getEdges returns null and dumpEdges prints only a notice.
 */
package app.graph.route;

import app.lookup.ErrorUtils;
import app.reflect.EdgeList;
import app.reflect.Edge;
import app.reflect.EdgeCursor;

class RouteState
{

	public void setData(Object aa)
	{
		data = aa;
	}

	public Object getData()
	{
		return data;
	}

	public void setIndex(int e)
	{
		index = e;
	}

	public int getIndex()
	{
		return index;
	}

	public void decrement()
	{
		index--;
	}

	public void setCount(int value)
	{
		count = value;
	}

	public int getCount()
	{
		return count;
	}

	public void setOwner(Object owner)
	{
		this.owner = owner;
	}

	public Object getOwner()
	{
		return owner;
	}

	public void addEdge(Edge anEdge)
	{
		if (edges == null)
		{
			edges = new EdgeList();
		}
		edges.add(anEdge);
	}

	public EdgeCursor getEdges()
	{
		if (edges != null)
		{
			return edges.cursor();
		}
		return null;
	}

	public void setWeight(double weight5)
	{
		weight = weight5;
	}

	public double getWeight()
	{
		return weight;
	}

	public boolean selected;
	private Object data;
	private int index;
	private int count;
	private Object owner;
	private EdgeList edges;
	private double weight;

/* Prints the stored edges to standard output.
*/	public void dumpEdges()
	{
		if (edges == null)
		{
			System.out.println("  no real edges here");
			return;
		}
		EdgeCursor cursor = edges.cursor();
		while (cursor.valid())
		{
			System.out.println("  dec.edge() = " + cursor.edge());
			cursor.advance();
		}
	}

	private static final long lockKey = ErrorUtils.combine(4452282112841082221L, 2051587661054130216L, null).advance(134059362837946L);

}
