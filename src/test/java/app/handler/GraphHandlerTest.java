package app.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.handler.support.XgmlSetup;
import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GraphHandlerTest
{
	private static final String XGML = """
		<section name="xgml"><section name="graph">
		<section name="node"><attribute key="id">0</attribute><attribute key="label">A</attribute><section name="graphics">
		<attribute key="x">15</attribute><attribute key="y">10</attribute><attribute key="w">30</attribute><attribute key="h">20</attribute></section></section>
		<section name="node"><attribute key="id">1</attribute><attribute key="label">B</attribute><section name="graphics">
		<attribute key="x">120</attribute><attribute key="y">65</attribute><attribute key="w">40</attribute><attribute key="h">30</attribute></section></section>
		<section name="edge"><attribute key="source">0</attribute><attribute key="target">1</attribute><attribute key="label">1 &amp; "2"</attribute>
		<section name="graphics"><section name="Line"><section name="point"><attribute key="x">50</attribute><attribute key="y">10</attribute></section>
		<section name="point"><attribute key="x">50</attribute><attribute key="y">65</attribute></section></section></section></section>
		<section name="edge"><attribute key="source">1</attribute><attribute key="target">0</attribute></section>
		</section></section>""";

	private static Graph2D sample()
	{
		Graph2D g = new Graph2D();
		Node a = g.createNode(), b = g.createNode();
		g.getNodeRealizer(a).setSize(30, 20);
		g.getNodeRealizer(a).addLabel(new NodeLabel("A"));
		g.getNodeRealizer(b).setSize(40, 30);
		g.getNodeRealizer(b).setLocation(100, 50);
		g.getNodeRealizer(b).addLabel(new NodeLabel("B"));
		Edge ab = g.createEdge(a, b);
		g.getEdgeRealizer(ab).addBend(50, 10);
		g.getEdgeRealizer(ab).addBend(50, 65);
		g.getEdgeRealizer(ab).addLabel(new EdgeLabel("1 & \"2\""));
		g.createEdge(b, a);
		return g;
	}

	private static String describe(Graph2D g, boolean geometry, boolean labels)
	{
		StringBuilder s = new StringBuilder();
		for (Cursor c = g.nodes(); c.ok(); c.next())
		{
			NodeRealizer r = g.getNodeRealizer(c.node());
			s.append("|node ").append(geometry ? r.getX() + " " + r.getY() + " " + r.getWidth() + " " + r.getHeight() : "");
			for (int i = 0; labels && i < r.labelCount(); i++)
			{
				s.append(" '").append(r.getLabel(i).getText());
			}
		}
		for (EdgeCursor c = g.edges(); c.ok(); c.next())
		{
			EdgeRealizer r = g.getEdgeRealizer(c.edge());
			s.append("|edge ").append(c.edge().source().index()).append(c.edge().target().index());
			for (int i = 0; geometry && i < r.bendCount(); i++)
			{
				s.append(" ").append(r.getBendAt(i).getX()).append(",").append(r.getBendAt(i).getY());
			}
			for (int i = 0; labels && i < r.labelCount(); i++)
			{
				s.append(" '").append(r.getLabel(i).getText());
			}
		}
		return s.toString();
	}

	private static Graph2D roundTrip(GraphHandler writer, GraphHandler reader) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.write(sample(), out);
		Graph2D g = new Graph2D();
		reader.read(g, new ByteArrayInputStream(out.toByteArray()));
		return g;
	}

	@ParameterizedTest
	@ValueSource(classes = {GmlHandler.class, YgfHandler.class, ZipGraphmlHandler.class, TgfHandler.class})
	void readsBackWhatItWrites(Class<? extends GraphHandler> format) throws Exception
	{
		boolean geometry = format != TgfHandler.class;
		Graph2D g = roundTrip(format.getConstructor().newInstance(), format.getConstructor().newInstance());
		assertEquals(describe(sample(), geometry, true), describe(g, geometry, true));
	}

	@Test
	void readsXgmlOnceSetUp() throws IOException
	{
		new XgmlSetup();
		Graph2D g = new Graph2D();
		new GmlHandler().read(g, new ByteArrayInputStream(XGML.getBytes(StandardCharsets.UTF_8)));
		assertEquals(describe(sample(), true, true), describe(g, true, true));
	}

	@Test
	void tgfDropsIgnoredLabels() throws IOException
	{
		TgfHandler writer = new TgfHandler(), reader = new TgfHandler();
		writer.setIgnoreNodeLabels(true);
		reader.setIgnoreEdgeLabels(true);
		assertEquals(describe(sample(), false, false), describe(roundTrip(writer, reader), false, true));
	}
}
