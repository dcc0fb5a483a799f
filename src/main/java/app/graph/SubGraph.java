/*
 * Shows part of a parent layout graph. Its cursors walk only the given node and edge collections.
 * Realizers, data columns and element maps are passed through to the parent, so moving a node here
 * moves it in the parent, and keys registered here are seen there.
 */
package app.graph;

import app.lookup.EdgeRealizer;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.ElementMap;
import app.reflect.ListCursor;
import app.reflect.NodeMap;

import java.util.Collection;

/**
 * A part of a layout graph: some of its nodes and edges, with the graph's realizers and
 * data providers. Indices stay those of the whole graph.
 */
public class SubGraph implements EdgeTable
{
	private final EdgeTable graph;
	/**
	 * The constructor stores the collections it is given, so later changes to them show up in
	 * cursors made afterwards.
	 */
	private final Collection nodes;
	private final Collection edges;

	public SubGraph(EdgeTable graph, Collection nodes, Collection edges)
	{
		this.graph = graph;
		this.nodes = nodes;
		this.edges = edges;
	}

	public Cursor nodes()
	{
		return new ListCursor(nodes);
	}

	public EdgeCursor edges()
	{
		return new ListCursor.Edges(edges);
	}

	public NodeRealizer getNodeRealizer(Object node)
	{
		return graph.getNodeRealizer(node);
	}

	public EdgeRealizer getEdgeRealizer(Edge edge)
	{
		return graph.getEdgeRealizer(edge);
	}

	public DoubleColumn column(Object key)
	{
		return graph.column(key);
	}

	/**
	 * Registration goes to the parent graph, so a key set through one part replaces that key for
	 * the whole graph and for every other part.
	 */
	public void register(Object key, DoubleColumn provider)
	{
		graph.register(key, provider);
	}

	public void unregister(Object key)
	{
		graph.unregister(key);
	}

	public ElementMap createMap()
	{
		return graph.createMap();
	}

	public void disposeMap(NodeMap map)
	{
		graph.disposeMap(map);
	}
}
