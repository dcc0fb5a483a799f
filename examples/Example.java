/*
 * Reads a graph file, runs one layout module on it and writes the result. The module is found by
 * name among the registered modules, and the reader and writer are picked by file suffix. If any
 * of the three is missing, the program prints a usage text and stops. Otherwise the graph is read
 * through a view, prepared and laid out by the module, and framed by a viewport that covers nodes
 * and edge paths. The writer then saves it.
 */
import app.graph.GraphBounds;
import app.io.AbstractGraphImageFormat;
import app.io.BmpOutput;
import app.io.GifOutput;
import app.io.GmlOutput;
import app.io.JpgOutput;
import app.io.PngImageOutput;
import app.io.TgfInput;
import app.io.TgfOutput;
import app.io.XgmlInput;
import app.io.YgfInput;
import app.io.YgfOutput;
import app.io.ZipGraphmlInput;
import app.io.ZipGraphmlOutput;
import app.layout2.*;
import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Map;

/**
 * Reads a graph, runs a layout module on it with its default options and writes the result:
 * java -cp target/classes examples/Example.java MODULE in.SUFFIX out.SUFFIX
 */
public class Example {
    /**
     * Keys are lower-case suffixes, matching what suffix() returns; "gml" and "xgml" are both read
     * by XgmlInput.
     */
    static final Map<String, AbstractGraphImageFormat> INPUTS = Map.of(
            "gml", new XgmlInput(), "xgml", new XgmlInput(), "tgf", new TgfInput(),
            "ygf", new YgfInput(), "graphmlz", new ZipGraphmlInput());
    static final Map<String, AbstractGraphImageFormat> OUTPUTS = Map.of(
            "gml", new GmlOutput(), "tgf", new TgfOutput(), "ygf", new YgfOutput(),
            "graphmlz", new ZipGraphmlOutput(), "png", new PngImageOutput(), "gif", new GifOutput(),
            "bmp", new BmpOutput(), "jpg", new JpgOutput());

    public static void main(final String[] args) throws Exception {
        final LayouterPackage modules = new LayouterPackage("LAYOUT");
        final LayoutModule[] all = {new BalloonLayoutConfigurator(), new ChannelEdgeRouter(),
                new GraphTransformerModule(), new GripLayouter(), new OrganicEdgeRouter(), new ParallelEdgeRouter(),
                new PolylineEdgeRouter(), new PortConstraintsOptions(), new RadialLayouter(), new RandomLayouter(),
                new ShuffleLayout()};
        // Each module must be registered before findLayouter can match the first argument against
        // it.
        for (int i = 0; i < all.length; i++) {
            modules.addLayouter(all[i]);
        }
        // A wrong argument count leaves all three null, and Map.get gives null for an unknown
        // suffix, so every such case ends in the usage branch.
        final LayoutModule module = args.length == 3 ? modules.findLayouter(args[0]) : null;
        final AbstractGraphImageFormat in = args.length == 3 ? INPUTS.get(suffix(args[1])) : null;
        final AbstractGraphImageFormat out = args.length == 3 ? OUTPUTS.get(suffix(args[2])) : null;
        if (module == null || in == null || out == null) {
            System.err.println("usage: Example MODULE IN OUT");
            final StringBuilder names = new StringBuilder("  MODULE: one of");
            // Lists the names of the registered modules, so the usage text shows the valid MODULE
            // values.
            for (Cursor c = modules.getItems(); c.ok(); c.next()) {
                names.append(' ').append(c.current());
            }
            System.err.println(names);
            System.err.println("  IN: a file ending in " + INPUTS.keySet() + "; OUT: one ending in " + OUTPUTS.keySet());
            return;
        }
        final Graph2D graph = new Graph2D();
        final GraphView view = new GraphView(graph);
        in.run(view, new File(args[1]));
        module.prepare(graph);
        module.execute(graph);
        // An image shows the whole graph, nodes and edge paths, with a margin.
        final Rectangle2D bounds = GraphBounds.of(graph, graph.nodes());
        // Edge paths can reach past the node boxes, so each path's bounds are merged into the node
        // bounds.
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            bounds.add(graph.getEdgeRealizer(c.edge()).getPath().getBounds2D());
        }
        // Adds a 20-unit margin on every side: bounds (0, 0, 100, 50) become viewport (-20, -20,
        // 140, 90).
        view.setViewport(new Rectangle2D.Double(bounds.getX() - 20, bounds.getY() - 20,
                bounds.getWidth() + 40, bounds.getHeight() + 40));
        out.run(view, new File(args[2]));
    }

    /**
     * Takes the text after the last dot and lower-cases it, so "Out.PNG" gives "png"; a name
     * without a dot comes back whole and matches no key.
     */
    static String suffix(final String file) {
        return file.substring(file.lastIndexOf('.') + 1).toLowerCase();
    }
}
