package app.handler;

import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.w3c.dom.Element;

/**
 * Writes and reads GML: <code>graph [ node [ id label graphics [ x y w h ] ] edge [ source target
 * label graphics [ Line [ point [ x y ] ... ] ] ] ]</code>, where x and y of a node are its centre
 * and the line points are the edge's bends. Once {@link app.handler.support.XgmlSetup} has run it
 * also reads XGML, the same structure as XML: <code>&lt;section name="..."&gt;</code> for a list
 * and <code>&lt;attribute key="..."&gt;value&lt;/attribute&gt;</code> for a value.
 */
public class GmlHandler extends GraphHandler
{
	/** A quoted string, a bracket, or a key or number. */
	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|([\\[\\]])|([^\\s\\[\\]\"]+)");

	private static boolean xgml;

	/**
	 * Switches XGML reading on for all GmlHandlers.
	 */
	public static void enableXgml()
	{
		xgml = true;
	}

	public void write(Graph2D graph, OutputStream out) throws IOException
	{
		StringBuilder s = new StringBuilder("graph [\n\tdirected 1\n");
		for (Cursor c = graph.nodes(); c.ok(); c.next())
		{
			Node n = c.node();
			s.append("\tnode [\n\t\tid ").append(n.index()).append('\n');
			writeLabels(s, GraphFiles.labels(graph, n));
			s.append("\t\tgraphics [ x ").append(graph.centerX(n)).append(" y ").append(graph.centerY(n))
				.append(" w ").append(graph.width(n)).append(" h ").append(graph.height(n)).append(" ]\n\t]\n");
		}
		for (EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			Edge e = c.edge();
			s.append("\tedge [\n\t\tsource ").append(e.source().index())
				.append("\n\t\ttarget ").append(e.target().index()).append('\n');
			writeLabels(s, GraphFiles.labels(graph, e));
			EdgeRealizer realizer = graph.getEdgeRealizer(e);
			s.append("\t\tgraphics [ Line [");
			for (int i = 0; i < realizer.bendCount(); i++)
			{
				s.append(" point [ x ").append(realizer.getBendAt(i).getX())
					.append(" y ").append(realizer.getBendAt(i).getY()).append(" ]");
			}
			s.append(" ] ]\n\t]\n");
		}
		out.write(s.append("]\n").toString().getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private static void writeLabels(StringBuilder s, List<String> labels)
	{
		for (int i = 0; i < labels.size(); i++)
		{
			String text = labels.get(i);
			s.append("\t\tlabel \"").append(GraphFiles.escape(text)).append("\"\n");
		}
	}

	/**
	 * Reads GML, or XGML when that is switched on and the input is XML.
	 */
	public void read(Graph2D graph, InputStream in) throws IOException
	{
		byte[] bytes = in.readAllBytes();
		String text = new String(bytes, StandardCharsets.UTF_8);
		List pairs = xgml && text.trim().startsWith("<")
			? section(GraphFiles.parse(new ByteArrayInputStream(bytes)).getDocumentElement())
			: parse(TOKEN.matcher(text));
		List entries = (List)map(pairs).get("graph");
		Map<Object, Node> ids = new HashMap<>();
		for (int i = 0; i < entries.size(); i++)
		{
			Object o = entries.get(i);
			Map.Entry entry = (Map.Entry)o;
			if ("node".equals(entry.getKey()))
			{
				Map values = map((List)entry.getValue());
				Node n = graph.createNode();
				ids.put(values.get("id"), n);
				Map box = map((List)values.get("graphics"));
				NodeRealizer realizer = graph.getNodeRealizer(n);
				realizer.setSize(number(box, "w", realizer.getWidth()), number(box, "h", realizer.getHeight()));
				realizer.setCenter(number(box, "x", realizer.getCenterX()), number(box, "y", realizer.getCenterY()));
				readLabels(graph, n, (List)entry.getValue());
			}
		}
		for (int i = 0; i < entries.size(); i++)
		{
			Object o = entries.get(i);
			Map.Entry entry = (Map.Entry)o;
			if ("edge".equals(entry.getKey()))
			{
				Map values = map((List)entry.getValue());
				Edge e = graph.createEdge(ids.get(values.get("source")), ids.get(values.get("target")));
				List line = (List)map((List)values.get("graphics")).get("Line");
				for (int j = 0; line != null && j < line.size(); j++)
				{
					Object point = line.get(j);
					Map xy = map((List)((Map.Entry)point).getValue());
					graph.getEdgeRealizer(e).addBend(number(xy, "x", 0), number(xy, "y", 0));
				}
				readLabels(graph, e, (List)entry.getValue());
			}
		}
	}

	private static void readLabels(Graph2D graph, Object element, List pairs)
	{
		for (int i = 0; i < pairs.size(); i++)
		{
			Object o = pairs.get(i);
			if ("label".equals(((Map.Entry)o).getKey()))
			{
				GraphFiles.addLabel(graph, element, (String)((Map.Entry)o).getValue());
			}
		}
	}

	/**
	 * Reads key-value pairs up to the closing bracket or the end; a value is a string or a list of pairs.
	 */
	private static List parse(Matcher tokens)
	{
		List pairs = new ArrayList();
		String key = null;
		while (tokens.find() && !"]".equals(tokens.group(2)))
		{
			Object value = "[".equals(tokens.group(2)) ? parse(tokens)
				: tokens.group(1) != null ? unescape(tokens.group(1)) : tokens.group(3);
			if (key == null)
			{
				key = (String)value;
			}
			else
			{
				pairs.add(Map.entry(key, value));
				key = null;
			}
		}
		return pairs;
	}

	private static String unescape(String text)
	{
		return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/**
	 * The key-value pairs of an XGML section.
	 */
	private static List section(Element section)
	{
		List pairs = new ArrayList();
		List<Element> children = GraphFiles.children(section);
		for (int i = 0; i < children.size(); i++)
		{
			Element e = children.get(i);
			boolean list = "section".equals(e.getTagName());
			pairs.add(Map.entry(e.getAttribute(list ? "name" : "key"), list ? section(e) : e.getTextContent()));
		}
		return pairs;
	}

	/**
	 * The pairs as a map, the last value of a repeated key winning; none for null.
	 */
	private static Map map(List pairs)
	{
		Map map = new HashMap();
		for (int i = 0; pairs != null && i < pairs.size(); i++)
		{
			Object o = pairs.get(i);
			map.put(((Map.Entry)o).getKey(), ((Map.Entry)o).getValue());
		}
		return map;
	}

	private static double number(Map values, String key, double otherwise)
	{
		Object value = values.get(key);
		return value == null ? otherwise : Double.parseDouble(((String)value).trim());
	}
}
