/*
 * Exercises the graph file formats and picture exports by writing a fixed two-node sample graph
 * into a JUnit temporary directory, then reading it back or loading the image. Graph formats are
 * checked by comparing the text summary from describe before and after a round trip, so node
 * order, edge order, geometry and label text must all survive. Picture formats are checked for
 * pixel size, for the alpha of one corner pixel, and for the view keeping its painter and staying
 * the graph's current view. Options are set by string name on each format's options before run is
 * called.
 */
package app.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.lookup.BufferedPainter;
import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormatTest
{
	/**
	 * Fresh for each test, so file names such as "4.img" can repeat across tests without clashing.
	 */
	@TempDir
	Path dir;

	/**
	 * Builds node a, 30 by 20 at its default location and labelled A, and node b, 40 by 30 at
	 * (100, 50) and labelled B. It adds an edge from a to b with one bend at (50, 10) and a label
	 * holding an ampersand and double quotes, which a text format has to carry through unchanged,
	 * plus an unlabelled edge back from b to a.
	 */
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
		g.getEdgeRealizer(ab).addLabel(new EdgeLabel("1 & \"2\""));
		g.createEdge(b, a);
		return g;
	}

	/**
	 * Flattens the graph to one string, so comparing two strings checks order as well as content.
	 * Each node adds "|node", then optionally x, y, width and height, then its label texts. Each
	 * edge adds "|edge" and its source and target indices run together, for example "01" for a to
	 * b, then its bends as "x,y" when geometry is on, then its label texts.
	 */
	private static String describe(Graph2D g, boolean geometry)
	{
		StringBuilder s = new StringBuilder();
		for (Cursor c = g.nodes(); c.ok(); c.next())
		{
			NodeRealizer r = g.getNodeRealizer(c.node());
			s.append("|node").append(geometry ? " " + r.getX() + " " + r.getY() + " " + r.getWidth() + " " + r.getHeight() : "");
			for (int i = 0; i < r.labelCount(); i++)
			{
				s.append(' ').append(r.getLabel(i).getText());
			}
		}
		for (EdgeCursor c = g.edges(); c.ok(); c.next())
		{
			EdgeRealizer r = g.getEdgeRealizer(c.edge());
			s.append("|edge ").append(c.edge().source().index()).append(c.edge().target().index());
			// The geometry flag sits in the loop condition, so with it false no bends are appended
			// at all.
			for (int i = 0; geometry && i < r.bendCount(); i++)
			{
				s.append(' ').append(r.getBendAt(i).getX()).append(',').append(r.getBendAt(i).getY());
			}
			for (int i = 0; i < r.labelCount(); i++)
			{
				s.append(' ').append(r.getLabel(i).getText());
			}
		}
		return s.toString();
	}

	/**
	 * Writes a fresh sample with out into a file named after that format, then reads the file with
	 * in into an empty graph. The two formats need not match, as with GML written and XGML read.
	 */
	private Graph2D roundTrip(AbstractGraphImageFormat out, AbstractGraphImageFormat in) throws IOException
	{
		File file = dir.resolve(out.getName()).toFile();
		out.run(new GraphView(sample()), file);
		Graph2D g = new Graph2D();
		in.run(new GraphView(g), file);
		return g;
	}

	/**
	 * ImageIO.read returns null when no reader accepts the file, and the callers' size checks
	 * would then throw.
	 */
	private BufferedImage export(AbstractGraphImageFormat format, GraphView view, String name) throws IOException
	{
		File file = dir.resolve(name).toFile();
		format.run(view, file);
		return ImageIO.read(file);
	}

	@Test
	void graphFormatsReadBackWhatTheyWrite() throws IOException
	{
		String expected = describe(sample(), true);
		// GML output is read back through the XGML reader, and the geometry must match exactly.
		assertEquals(expected, describe(roundTrip(new GmlOutput(), new XgmlInput()), true));
		// TGF is compared without geometry, so only node order, edge order and label texts count.
		assertEquals(describe(sample(), false), describe(roundTrip(new TgfOutput(), new TgfInput()), false));
		assertEquals(expected, describe(roundTrip(new YgfOutput(), new YgfInput()), true));
		assertEquals(expected, describe(roundTrip(new ZipGraphmlOutput(), new ZipGraphmlInput()), true));

		// A hand-written XGML document with one node that has an id and a label but no geometry;
		// reading it must give exactly one node labelled A and no edges.
		Path xgml = Files.writeString(dir.resolve("g.xgml"), "<section name=\"xgml\"><section name=\"graph\"><section "
			+ "name=\"node\"><attribute key=\"id\">0</attribute><attribute key=\"label\">A</attribute></section>"
			+ "</section></section>");
		Graph2D g = new Graph2D();
		new XgmlInput().run(new GraphView(g), xgml.toFile());
		assertEquals("|node A", describe(g, false));

		TgfOutput out = new TgfOutput();
		TgfInput in = new TgfInput();
		// Output drops node labels and input drops edge labels, so the summary holds two bare
		// nodes and the edges 0 to 1 and 1 to 0 with no text.
		out.getOptions().set("IGNORE_NODE_LABELS", true);
		in.getOptions().set("IGNORE_EDGE_LABELS", true);
		assertEquals("|node|node|edge 01|edge 10", describe(roundTrip(out, in), false));
	}

	@Test
	void picturesOfTheViewComeBackAtItsSize() throws IOException
	{
		Graph2D g = sample();
		GraphView view = new GraphView(g);
		// With no size option set, every export is expected to come out at this 150 by 90.
		view.setSize(150, 90);
		BufferedPainter painter = new BufferedPainter(view);
		view.setPainter(painter);
		AbstractSelectionFormat[] formats = {new PngImageOutput(), new GifOutput(), new BmpOutput(),
			new JpgImageOutput(), new JpgOutput()};
		for (int i = 0; i < formats.length; i++)
		{
			BufferedImage image = export(formats[i], view, i + ".img");
			assertEquals(150, image.getWidth());
			assertEquals(90, image.getHeight());
			// Bits 24 to 31 of getRGB hold alpha, so 255 at the top right pixel (149, 0) means an
			// opaque background.
			assertEquals(255, image.getRGB(149, 0) >>> 24);
			// Exporting must leave the view's painter and the graph's current view as they were.
			assertSame(painter, view.getPainter());
			assertSame(view, g.getCurrentView());
		}
		// Only the first two formats, PNG and GIF, get the transparency option, and a corner alpha
		// of 0 then shows that the background was left transparent.
		for (int i = 0; i < 2; i++)
		{
			formats[i].getOptions().set("TRANSPARENT_BACKGROUND", true);
			assertEquals(0, export(formats[i], view, i + ".img").getRGB(149, 0) >>> 24);
		}
		// Quality 5 on the second JPEG writer must give a file whose length differs from its
		// default-quality export, "4.img".
		formats[4].getOptions().set("QUALITY", 5);
		export(formats[4], view, "low.jpg");
		assertNotEquals(dir.resolve("4.img").toFile().length(), dir.resolve("low.jpg").toFile().length());
	}

	@Test
	void sizeSelectionAndTilingOptionsShapeThePicture() throws IOException
	{
		Graph2D g = sample();
		GraphView view = new GraphView(g);
		view.setSize(200, 100);
		PngImageOutput png = new PngImageOutput();
		// A custom width of 400 on the 200 by 100 view keeps the aspect ratio, so the height
		// doubles to 200.
		png.getOptions().set("SIZE", "USE_CUSTOM_WIDTH");
		png.getOptions().set("CUSTOM_WIDTH", 400);
		assertEquals(200, export(png, view, "wide.png").getHeight());

		// Back at original size, only the selected first node is drawn; it is moved to (20, 10),
		// and its 30 by 20 box alone sets the picture to 30 by 20.
		png.getOptions().set("SIZE", "USE_ORIGINAL_SIZE");
		png.getOptions().set("SELECTION_ONLY", true);
		g.setSelected(g.nodes().node(), true);
		g.getNodeRealizer(g.nodes().node()).setLocation(20, 10);
		BufferedImage selection = export(png, view, "selection.png");
		assertEquals(30, selection.getWidth());
		assertEquals(20, selection.getHeight());

		png.getOptions().set("SELECTION_ONLY", false);
		// Tiling writes tiles named with row and column beside the requested name; the 200 by 100
		// view cut into 2 rows and 4 columns gives tiles of 50 by 50.
		png.getOptions().set("TILING", true);
		png.getOptions().set("ROWS", 2);
		png.getOptions().set("COLUMNS", 4);
		png.run(view, dir.resolve("tiles.png").toFile());
		for (int row = 0; row < 2; row++)
		{
			for (int column = 0; column < 4; column++)
			{
				BufferedImage tile = ImageIO.read(dir.resolve("tiles_" + row + "_" + column + ".png").toFile());
				assertEquals(50, tile.getWidth());
				assertEquals(50, tile.getHeight());
			}
		}
	}
}
