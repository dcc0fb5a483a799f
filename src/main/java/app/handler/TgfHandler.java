package app.handler;

import app.lookup.Graph2D;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads TGF (Trivial Graph Format): node lines <code>id label</code>, a <code>#</code>
 * line, then edge lines <code>source target label</code>. Only the first label of a node or an
 * edge is kept; boxes and bends are not.
 */
public class TgfHandler extends GraphHandler
{
	private boolean ignoreNodeLabels;
	private boolean ignoreEdgeLabels;

	/**
	 * Whether node labels are left out when writing and reading.
	 */
	public void setIgnoreNodeLabels(boolean ignore)
	{
		ignoreNodeLabels = ignore;
	}

	/**
	 * Whether edge labels are left out when writing and reading.
	 */
	public void setIgnoreEdgeLabels(boolean ignore)
	{
		ignoreEdgeLabels = ignore;
	}

	public void write(Graph2D graph, OutputStream out) throws IOException
	{
		StringBuilder s = new StringBuilder();
		for (Cursor c = graph.nodes(); c.ok(); c.next())
		{
			s.append(c.node().index()).append(label(graph, c.node(), ignoreNodeLabels)).append('\n');
		}
		s.append("#\n");
		for (EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			Edge e = c.edge();
			s.append(e.source().index()).append(' ').append(e.target().index())
				.append(label(graph, e, ignoreEdgeLabels)).append('\n');
		}
		out.write(s.toString().getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private static String label(Graph2D graph, Object element, boolean ignore)
	{
		List<String> labels = GraphFiles.labels(graph, element);
		return ignore || labels.isEmpty() ? "" : " " + labels.get(0);
	}

	public void read(Graph2D graph, InputStream in) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Map<String, Node> ids = new HashMap<>();
		boolean edges = false;
		for (String line = reader.readLine(); line != null; line = reader.readLine())
		{
			String[] fields = line.trim().split("\\s+", edges ? 3 : 2);
			if (fields[0].equals("#"))
			{
				edges = true;
			}
			else if (!edges && !fields[0].isEmpty())
			{
				Node n = graph.createNode();
				ids.put(fields[0], n);
				if (fields.length > 1 && !ignoreNodeLabels)
				{
					GraphFiles.addLabel(graph, n, fields[1]);
				}
			}
			else if (edges && fields.length > 1)
			{
				Edge e = graph.createEdge(ids.get(fields[0]), ids.get(fields[1]));
				if (fields.length > 2 && !ignoreEdgeLabels)
				{
					GraphFiles.addLabel(graph, e, fields[2]);
				}
			}
		}
	}
}
