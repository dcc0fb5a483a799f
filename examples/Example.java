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

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Reads a graph, runs a layout module on it with its default options and writes the result:
 * java -cp target/classes examples/Example.java MODULE in.SUFFIX out.SUFFIX
 */
public class Example {
    static final Map<String, Supplier<AbstractGraphImageFormat>> INPUTS = Map.of(
            "gml", XgmlInput::new, "xgml", XgmlInput::new, "tgf", TgfInput::new,
            "ygf", YgfInput::new, "graphmlz", ZipGraphmlInput::new);
    static final Map<String, Supplier<AbstractGraphImageFormat>> OUTPUTS = Map.of(
            "gml", GmlOutput::new, "tgf", TgfOutput::new, "ygf", YgfOutput::new,
            "graphmlz", ZipGraphmlOutput::new, "png", PngImageOutput::new, "gif", GifOutput::new,
            "bmp", BmpOutput::new, "jpg", JpgOutput::new);

    public static void main(final String[] args) throws Exception {
        final LayouterPackage modules = new LayouterPackage("LAYOUT");
        for (Flags module : new Flags[] {new BalloonLayoutConfigurator(), new ChannelEdgeRouter(),
                new GraphTransformerModule(), new GripLayouter(), new OrganicEdgeRouter(), new ParallelEdgeRouter(),
                new PolylineEdgeRouter(), new PortConstraintsOptions(), new RadialLayouter(), new RandomLayouter(),
                new ShuffleLayout()}) {
            modules.addLayouter(module);
        }
        final Flags module = args.length == 3 ? modules.findLayouter(args[0]) : null;
        final Supplier<AbstractGraphImageFormat> in = args.length == 3 ? INPUTS.get(suffix(args[1])) : null;
        final Supplier<AbstractGraphImageFormat> out = args.length == 3 ? OUTPUTS.get(suffix(args[2])) : null;
        if (module == null || in == null || out == null) {
            System.err.println("usage: Example MODULE IN OUT");
            final StringBuilder names = new StringBuilder("  MODULE: one of");
            for (Cursor c = modules.getItems(); c.ok(); c.next()) {
                names.append(' ').append(c.current());
            }
            System.err.println(names);
            System.err.println("  IN: a file ending in " + INPUTS.keySet() + "; OUT: one ending in " + OUTPUTS.keySet());
            return;
        }
        final Graph2D graph = new Graph2D();
        final GraphView view = new GraphView(graph);
        in.get().run(view, new File(args[1]));
        module.prepare(graph);
        module.execute(graph);
        // An image shows the whole graph, with a margin.
        final Rectangle2D bounds = GraphBounds.of(graph, graph.nodes());
        view.setViewport(new Rectangle2D.Double(bounds.getX() - 20, bounds.getY() - 20,
                bounds.getWidth() + 40, bounds.getHeight() + 40));
        out.get().run(view, new File(args[2]));
    }

    static String suffix(final String file) {
        return file.substring(file.lastIndexOf('.') + 1).toLowerCase();
    }
}
