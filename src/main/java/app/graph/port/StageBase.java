package app.graph.port;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;
import app.reflect.NodeMap;

/**
 * A stage that marks the selected nodes and edges and registers the marks under
 * {@link Layouter#DEFAULT_KEY}, where the layouters run after it read them.
 */
public abstract class StageBase implements Layouter
{
	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		NodeMap marks = graph.newNodeMap();
		markSelection(graph, marks);
		graph.put(DEFAULT_KEY, marks);
	}

	/** Stores in the map whether each node and each edge is selected. */
	protected void markSelection(EdgeTable graph, NodeMap marks)
	{
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			marks.setBool(nc.node(), graph.getNodeRealizer(nc.node()).isSelected());
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			marks.setBool(ec.edge(), graph.getEdgeRealizer(ec.edge()).isSelected());
		}
	}
}
