package app.handler;

import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.reflect.Edge;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * What the graph file handlers share: the label texts of nodes and edges, and XML text.
 */
final class GraphFiles
{
	private GraphFiles()
	{
	}

	/**
	 * The texts of the labels of a node or an edge.
	 */
	static List<String> labels(Graph2D graph, Object element)
	{
		List<String> texts = new ArrayList<>();
		if (element instanceof Edge)
		{
			EdgeRealizer realizer = graph.getEdgeRealizer((Edge)element);
			for (int i = 0; i < realizer.labelCount(); i++)
			{
				texts.add(realizer.getLabel(i).getText());
			}
		}
		else
		{
			NodeRealizer realizer = graph.getNodeRealizer(element);
			for (int i = 0; i < realizer.labelCount(); i++)
			{
				texts.add(realizer.getLabel(i).getText());
			}
		}
		return texts;
	}

	/**
	 * Adds a label with the text to a node or an edge.
	 */
	static void addLabel(Graph2D graph, Object element, String text)
	{
		if (element instanceof Edge)
		{
			graph.getEdgeRealizer((Edge)element).addLabel(new EdgeLabel(text));
		}
		else
		{
			graph.getNodeRealizer(element).addLabel(new NodeLabel(text));
		}
	}

	/**
	 * The text with &amp;, &lt;, &gt; and &quot; written as entities, as XML and GML strings need them.
	 */
	static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Parses an XML document with the JDK's DOM parser.
	 */
	static Document parse(InputStream in) throws IOException
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		catch (ParserConfigurationException | SAXException e)
		{
			throw new IOException(e);
		}
	}

	/**
	 * The child elements of an element, in document order.
	 */
	static List<Element> children(Element parent)
	{
		List<Element> elements = new ArrayList<>();
		for (org.w3c.dom.Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				elements.add((Element)child);
			}
		}
		return elements;
	}
}
