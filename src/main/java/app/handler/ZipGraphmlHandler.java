/*
 * Converts between a Graph2D and GraphML text stored in a zip archive. write builds the whole
 * document in memory: first the key declarations, then nodes with ids of "n" plus their index,
 * then edges that refer to those ids. Only then does it write the text as a single entry. read
 * parses the first zip entry and walks the children of the first graph element twice, nodes first,
 * so the id-to-node map is complete before any edge looks up its ends.
 */
package app.handler;

import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.w3c.dom.Element;

/**
 * Writes and reads GraphML in a single zip entry. Nodes carry the data keys <code>x</code>,
 * <code>y</code> (upper-left corner), <code>w</code>, <code>h</code> and <code>label</code>; edges
 * <code>label</code> and <code>bends</code> (x and y of each bend, separated by spaces). A
 * <code>label</code> data element is written for each label.
 */
public class ZipGraphmlHandler extends GraphHandler
{
	public void write(Graph2D graph, OutputStream out) throws IOException
	{
		// The label and bends keys come first, then the loop adds the four double-typed node keys,
		// all before the graph element opens.
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\">\n"
			+ "\t<key id=\"label\" for=\"all\" attr.name=\"label\" attr.type=\"string\"/>\n"
			+ "\t<key id=\"bends\" for=\"edge\" attr.name=\"bends\" attr.type=\"string\"/>\n");
		String[] keys = {"x", "y", "w", "h"};
		for (int i = 0; i < keys.length; i++)
		{
			String key = keys[i];
			s.append("\t<key id=\"").append(key).append("\" for=\"node\" attr.name=\"").append(key)
				.append("\" attr.type=\"double\"/>\n");
		}
		s.append("\t<graph edgedefault=\"directed\">\n");
		for (Cursor c = graph.nodes(); c.ok(); c.next())
		{
			Node n = c.node();
			// Node index 3 becomes id "n3"; edges write their ends in the same form, and read maps
			// these strings back to the nodes it creates.
			s.append("\t\t<node id=\"n").append(n.index()).append("\">");
			data(s, "x", graph.x(n));
			data(s, "y", graph.y(n));
			data(s, "w", graph.width(n));
			data(s, "h", graph.height(n));
			labels(s, graph, n);
			s.append("</node>\n");
		}
		for (EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			Edge e = c.edge();
			s.append("\t\t<edge source=\"n").append(e.source().index())
				.append("\" target=\"n").append(e.target().index()).append("\">");
			EdgeRealizer realizer = graph.getEdgeRealizer(e);
			StringBuilder bends = new StringBuilder();
			for (int i = 0; i < realizer.bendCount(); i++)
			{
				// Two bends at (1,2) and (3,4) give "1.0 2.0 3.0 4.0 ", which is trimmed before
				// writing.
				bends.append(realizer.getBendAt(i).getX()).append(' ').append(realizer.getBendAt(i).getY()).append(' ');
			}
			// An edge without bends still gets a bends element, with empty text, which read skips
			// as blank.
			data(s, "bends", bends.toString().trim());
			labels(s, graph, e);
			s.append("</edge>\n");
		}
		// finish completes the archive without closing out, so the stream stays open for the
		// caller.
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("graph.graphml"));
		zip.write(s.append("\t</graph>\n</graphml>\n").toString().getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.finish();
	}

	private static void labels(StringBuilder s, Graph2D graph, Object element)
	{
		List<String> texts = GraphFiles.labels(graph, element);
		for (int i = 0; i < texts.size(); i++)
		{
			String text = texts.get(i);
			data(s, "label", text);
		}
	}

	private static void data(StringBuilder s, String key, Object value)
	{
		// Values are escaped so labels containing &, <, > or quotes stay well-formed XML; doubles
		// are written in the form String.valueOf gives.
		s.append("<data key=\"").append(key).append("\">").append(GraphFiles.escape(String.valueOf(value))).append("</data>");
	}

	public void read(Graph2D graph, InputStream in) throws IOException
	{
		ZipInputStream zip = new ZipInputStream(in);
		// Only the first entry is read, and its name is not checked.
		zip.getNextEntry();
		Element root = GraphFiles.parse(zip).getDocumentElement();
		Element content = (Element)root.getElementsByTagName("graph").item(0);
		Map<String, Node> ids = new HashMap<>();
		for (Iterator<Element> it = GraphFiles.children(content).iterator(); it.hasNext();)
		{
			Element element = it.next();
			if ("node".equals(element.getTagName()))
			{
				Node n = graph.createNode();
				ids.put(element.getAttribute("id"), n);
				NodeRealizer realizer = graph.getNodeRealizer(n);
				for (Iterator<Element> dataIt = GraphFiles.children(element).iterator(); dataIt.hasNext();)
				{
					Element data = dataIt.next();
					String value = data.getTextContent();
					// Keys other than these five are ignored.
					switch (data.getAttribute("key"))
					{
						case "label":
							GraphFiles.addLabel(graph, n, value);
							break;
						// Each key sets one coordinate and keeps the other from the realizer, so
						// the data elements can come in any order; x and y go through setLocation
						// as the upper-left corner.
						case "x":
							realizer.setLocation(Double.parseDouble(value), realizer.getY());
							break;
						case "y":
							realizer.setLocation(realizer.getX(), Double.parseDouble(value));
							break;
						case "w":
							realizer.setSize(Double.parseDouble(value), realizer.getHeight());
							break;
						case "h":
							realizer.setSize(realizer.getWidth(), Double.parseDouble(value));
							break;
					}
				}
			}
		}
		// This second pass starts after every node exists, so an edge element may come before the
		// nodes it joins.
		for (Iterator<Element> it = GraphFiles.children(content).iterator(); it.hasNext();)
		{
			Element element = it.next();
			if ("edge".equals(element.getTagName()))
			{
				Edge e = graph.createEdge(ids.get(element.getAttribute("source")), ids.get(element.getAttribute("target")));
				for (Iterator<Element> dataIt = GraphFiles.children(element).iterator(); dataIt.hasNext();)
				{
					Element data = dataIt.next();
					String value = data.getTextContent();
					if ("label".equals(data.getAttribute("key")))
					{
						GraphFiles.addLabel(graph, e, value);
					}
					else if ("bends".equals(data.getAttribute("key")) && !value.isBlank())
					{
						String[] xy = value.trim().split("\\s+");
						// The numbers are taken in pairs, so an odd last number is dropped: "1 2
						// 3" gives one bend at (1,2).
						for (int i = 0; i + 1 < xy.length; i += 2)
						{
							graph.getEdgeRealizer(e).addBend(Double.parseDouble(xy[i]), Double.parseDouble(xy[i + 1]));
						}
					}
				}
			}
		}
	}
}
