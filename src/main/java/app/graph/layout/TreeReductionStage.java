package app.graph.layout;

import app.graph.EdgeBundling;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.reflect.DoubleColumn;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.util.BoolProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes the edges a tree layout leaves out: appended to a {@link BalloonLayouter}, those outside
 * its tree; run alone, those outside a breadth-first spanning forest. While the router runs, a
 * provider under the selection key is true for exactly those edges. The router is the straight-line
 * router unless another is set.
 */
public class TreeReductionStage implements Layouter
{
	/** The tree edges of the layout just run, or null to take a spanning forest. */
	Collection treeEdges;
	private final EdgeBundling edgeBundling = new EdgeBundling();
	private Layouter router = createStraightLineRouter();
	private Object selectionKey = Layouter.DEFAULT_KEY;

	public void setNonTreeEdgeRouter(Layouter router)
	{
		this.router = router;
	}

	public void setNonTreeEdgeSelectionKey(Object key)
	{
		selectionKey = key;
	}

	public EdgeBundling getEdgeBundling()
	{
		return edgeBundling;
	}

	/**
	 * A router that draws the edges marked under this stage's selection key straight from centre to
	 * centre, then bundles them through this stage's edge bundling.
	 */
	public Layouter createStraightLineRouter()
	{
		return new Layouter()
		{
			public boolean canLayout(EdgeTable graph)
			{
				return true;
			}

			public void doLayout(EdgeTable graph)
			{
				DoubleColumn marks = graph.column(selectionKey);
				List edges = new ArrayList();
				for (EdgeCursor ec = graph.edges(); marks != null && ec.ok(); ec.next())
				{
					if (marks.getBool(ec.edge()))
					{
						Trees.straighten(graph, ec.edge());
						edges.add(ec.edge());
					}
				}
				edgeBundling.bundle(graph, edges);
			}
		};
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		Collection tree = treeEdges;
		if (tree == null)
		{
			Map adjacency = Trees.adjacency(graph);
			Map forest = new HashMap();
			for (Iterator it = adjacency.keySet().iterator(); it.hasNext();)
			{
				Object n = it.next();
				if (!forest.containsKey(n))
				{
					forest.putAll(Trees.bfs(adjacency, (Node) n));
				}
			}
			tree = new HashSet(forest.values());
		}
		Set nonTree = new HashSet();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			if (!tree.contains(ec.edge()))
			{
				nonTree.add(ec.edge());
			}
		}
		DoubleColumn old = graph.column(selectionKey);
		graph.register(selectionKey, new BoolProvider()
		{
			public boolean getBool(Object edge)
			{
				return nonTree.contains(edge);
			}
		});
		router.doLayout(graph);
		if (old != null)
		{
			graph.register(selectionKey, old);
		}
		else
		{
			graph.unregister(selectionKey);
		}
	}
}
