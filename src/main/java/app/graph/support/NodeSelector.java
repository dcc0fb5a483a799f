package app.graph.support;

import app.graph.EdgeTable;
import app.reflect.Cursor;
import app.reflect.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * The nodes of a graph that are selected when the selector is made.
 */
public class NodeSelector
{
	private final Set selected = new HashSet();

	public NodeSelector(EdgeTable graph)
	{
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			if (graph.getNodeRealizer(nc.node()).isSelected())
			{
				selected.add(nc.node());
			}
		}
	}

	/** True when no node is selected: a stage then lays out the whole graph and leaves it at that. */
	public static boolean isApplicable(EdgeTable graph)
	{
		return new NodeSelector(graph).selected.isEmpty();
	}

	public boolean isSelected(Node node)
	{
		return selected.contains(node);
	}

	/** Forgets the selection. */
	public void release()
	{
		selected.clear();
	}
}
