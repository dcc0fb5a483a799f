package app.graph;

import app.graph.route.RouteSettings;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.IntTable;
import app.util.IntTableFactory;

/**
 * Runs the route settings. With selectedOnly, only the edges marked under SELECTION_KEY or at a
 * node marked there are routed: they are handed to the settings under the key for the run, and
 * what was registered there before is put back afterwards.
 */
public class SelectionRouter extends Stage
{
	public static final Object SELECTION_KEY = "app.graph.SelectionRouter.SELECTION_KEY";

	private Object key = RouteSettings.ROUTE_KEY;
	private boolean selectedOnly;
	private RouteSettings settings = new RouteSettings();

	public void setKey(Object key)
	{
		this.key = key;
	}

	public void setSelectedOnly(boolean selectedOnly)
	{
		this.selectedOnly = selectedOnly;
	}

	public void setSettings(RouteSettings settings)
	{
		this.settings = settings;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return isLayoutable(graph);
	}

	public void doLayout(EdgeTable graph)
	{
		if (!selectedOnly)
		{
			settings.doLayout(graph);
			return;
		}
		DoubleColumn old = graph.get(key);
		DoubleColumn marks = graph.get(SELECTION_KEY);
		IntTable edges = IntTableFactory.create();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			edges.put(e, marks != null && (marks.getBool(e) || marks.getBool(e.source()) || marks.getBool(e.target())));
		}
		graph.put(key, edges);
		settings.doLayout(graph);
		graph.remove(key);
		if (old != null)
		{
			graph.put(key, old);
		}
	}
}
