package app.handler;

import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes and reads YGF, this program's own graph format, a data stream: the node count, then per
 * node x, y, width, height and its labels; the edge count, then per edge the source and target
 * positions, the bend count, each bend's x and y, and its labels. Labels are a count and a UTF
 * string each.
 */
public class YgfHandler extends GraphHandler
{
	public void write(Graph2D graph, OutputStream out) throws IOException
	{
		DataOutputStream data = new DataOutputStream(out);
		data.writeInt(graph.nodeCount());
		for (Cursor c = graph.nodes(); c.ok(); c.next())
		{
			Node n = c.node();
			data.writeDouble(graph.x(n));
			data.writeDouble(graph.y(n));
			data.writeDouble(graph.width(n));
			data.writeDouble(graph.height(n));
			writeLabels(data, GraphFiles.labels(graph, n));
		}
		data.writeInt(graph.edgeCount());
		for (EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			Edge e = c.edge();
			EdgeRealizer realizer = graph.getEdgeRealizer(e);
			data.writeInt(e.source().index());
			data.writeInt(e.target().index());
			data.writeInt(realizer.bendCount());
			for (int i = 0; i < realizer.bendCount(); i++)
			{
				data.writeDouble(realizer.getBendAt(i).getX());
				data.writeDouble(realizer.getBendAt(i).getY());
			}
			writeLabels(data, GraphFiles.labels(graph, e));
		}
		data.flush();
	}

	private static void writeLabels(DataOutputStream data, List<String> labels) throws IOException
	{
		data.writeInt(labels.size());
		for (int i = 0; i < labels.size(); i++)
		{
			String text = labels.get(i);
			data.writeUTF(text);
		}
	}

	public void read(Graph2D graph, InputStream in) throws IOException
	{
		DataInputStream data = new DataInputStream(in);
		Node[] nodes = new Node[data.readInt()];
		for (int i = 0; i < nodes.length; i++)
		{
			nodes[i] = graph.createNode();
			NodeRealizer realizer = graph.getNodeRealizer(nodes[i]);
			realizer.setLocation(data.readDouble(), data.readDouble());
			realizer.setSize(data.readDouble(), data.readDouble());
			readLabels(data, graph, nodes[i]);
		}
		for (int i = data.readInt(); i > 0; i--)
		{
			Edge e = graph.createEdge(nodes[data.readInt()], nodes[data.readInt()]);
			for (int j = data.readInt(); j > 0; j--)
			{
				graph.getEdgeRealizer(e).addBend(data.readDouble(), data.readDouble());
			}
			readLabels(data, graph, e);
		}
	}

	private static void readLabels(DataInputStream data, Graph2D graph, Object element) throws IOException
	{
		for (int i = data.readInt(); i > 0; i--)
		{
			GraphFiles.addLabel(graph, element, data.readUTF());
		}
	}
}
