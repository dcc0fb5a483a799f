package app.layout2;

import app.geom.Point;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.lookup.Graph;
import app.lookup.GraphLookup;
import app.lookup.GraphRenderSupport;
import app.lookup.GraphView;
import app.lookup.Lookup;
import app.option.LayoutOptions;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * The base of the layout modules: a named module with its options, the graph it runs on, its
 * run hooks and the runners for its algorithms. It also holds the package's switches, which stay
 * false.
 */
public abstract class LayoutModule {
    public static boolean ENABLED;
    public static boolean debug;

    private final String name;
    private GraphLookup graph;
    private LayoutOptions options;
    private final Map saved = new HashMap();
    private final List listeners = new ArrayList();
    private boolean portIntersectionCalculatorEnabled;
    private boolean supportsEdges;
    private boolean optionEnabled;

    protected LayoutModule(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getModuleName() {
        return name;
    }

    public String getOwner() {
        return name;
    }

    // The option hooks form one chain; each module overrides one of them. No options (null) means
    // that LayoutAction runs the module at once.

    protected LayoutOptions createSettings() {
        return createOptions();
    }

    protected LayoutOptions createOptions() {
        return buildOptions();
    }

    protected LayoutOptions buildOptions() {
        return buildLayoutOptions();
    }

    protected LayoutOptions buildLayoutOptions() {
        return createDefaultOptions();
    }

    protected LayoutOptions createDefaultOptions() {
        return createDefaultSettings();
    }

    protected LayoutOptions createDefaultSettings() {
        return null;
    }

    /** The options the module's hook made, created on first use and kept between runs. */
    public <T extends LayoutOptions> T getOptions() {
        if (options == null) {
            options = createSettings();
        }
        return (T) options;
    }

    public <T extends LayoutOptions> T getOptionHandler() {
        return getOptions();
    }

    public <T extends LayoutOptions> T getSettings() {
        return getOptions();
    }

    /** The graph of the current run. */
    public <T> T getGraph() {
        return (T) graph;
    }

    public <T> T getGraph2D() {
        return getGraph();
    }

    public <T> T getLookup() {
        return getGraph();
    }

    /** The current view of the graph, or null. */
    public GraphView getView() {
        return graph == null ? null : ((Graph) graph).getCurrentView();
    }

    /** Takes the graph the options are made for, before they are shown. */
    public void prepare(final GraphLookup graph) {
        this.graph = graph;
    }

    /** Runs the module on the graph, then tells the layout listeners. */
    public void execute(final GraphLookup graph) {
        this.graph = graph;
        initialize();
        try {
            new LayoutExecutor(this, true, !SwingUtilities.isEventDispatchThread()).run();
        }
        finally {
            cleanup();
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((LayoutListener) listeners.get(i)).layoutDone(new LayoutEvent(this));
        }
    }

    public void addLayoutListener(final LayoutListener listener) {
        listeners.add(listener);
    }

    protected void initialize() {
    }

    protected void cleanup() {
    }

    /** Runs the module's run hook; each module overrides one of those below, or this one. */
    protected void runLayout() {
        configureLayout();
        executeLayout();
        applyOptions();
        doLayout();
        applyLayout();
    }

    protected void configureLayout() {
    }

    protected void executeLayout() {
    }

    protected void applyOptions() {
    }

    protected void doLayout() {
    }

    protected void applyLayout() {
    }

    /**
     * Runs an algorithm on the graph, if it can lay it out; with port intersection calculation on,
     * each edge's ends then move to where its first and last segment cross its nodes' boxes.
     */
    protected void launchLayouter(final Layouter layouter) {
        final EdgeTable table = getGraph();
        if (layouter.canLayout(table)) {
            layouter.doLayout(table);
            if (portIntersectionCalculatorEnabled) {
                for (EdgeCursor ec = table.edges(); ec.ok(); ec.next()) {
                    final Edge e = ec.edge();
                    final Point2D[] p = table.getEdgeRealizer(e).controlPoints();
                    final Point2D s = GraphRenderSupport.entry(p[1], p[0], e.source());
                    final Point2D t = GraphRenderSupport.entry(p[p.length - 2], p[p.length - 1], e.target());
                    table.putFirst(e, new Point(s.getX() - table.centerX(e.source()),
                            s.getY() - table.centerY(e.source())));
                    table.putSecond(e, new Point(t.getX() - table.centerX(e.target()),
                            t.getY() - table.centerY(e.target())));
                }
            }
        }
    }

    protected void runLayouter(final Layouter layouter) {
        launchLayouter(layouter);
    }

    protected void runRouter(final Layouter layouter) {
        launchLayouter(layouter);
    }

    protected void execute(final Layouter layouter) {
        launchLayouter(layouter);
    }

    /** Keeps the provider registered under the key, to be put back by restoreDataProvider. */
    protected void backupDataProvider(final Lookup graph, final Object key) {
        saved.put(key, graph.get(key));
    }

    /** Puts back the provider kept under the key, or removes the key when there was none. */
    protected void restoreDataProvider(final Lookup graph, final Object key) {
        final DoubleColumn provider = (DoubleColumn) saved.remove(key);
        if (provider != null) {
            graph.put(key, provider);
        }
        else {
            graph.remove(key);
        }
    }

    protected void registerKey(final Lookup graph, final Object key) {
        backupDataProvider(graph, key);
    }

    protected void unregisterKey(final Lookup graph, final Object key) {
        restoreDataProvider(graph, key);
    }

    protected void setPortIntersectionCalculatorEnabled(final boolean enabled) {
        portIntersectionCalculatorEnabled = enabled;
    }

    protected void setSupportsEdges(final boolean supportsEdges) {
        this.supportsEdges = supportsEdges;
    }

    protected void setOptionEnabled(final boolean enabled) {
        optionEnabled = enabled;
    }
}
