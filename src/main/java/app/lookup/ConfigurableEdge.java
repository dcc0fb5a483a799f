package app.lookup;

import java.awt.geom.GeneralPath;

/**
 * The edge realizer that a graph creates for each edge. Its configuration, one of the shared
 * {@link #getRegistry() registry}'s, decides how its path is computed; a new realizer has the
 * default one.
 */
public class ConfigurableEdge extends EdgeView {
    private static final ConfigRegistry REGISTRY = new ConfigRegistry();

    private EdgeConfiguration config = REGISTRY.getDefaultConfig();

    /** The registry of named edge configurations. */
    public static ConfigRegistry getRegistry() {
        return REGISTRY;
    }

    static EdgeConfiguration configurationOf(final ConfigurableEdge edge) {
        return edge.config;
    }

    static void assignConfiguration(final ConfigurableEdge edge, final EdgeConfiguration config) {
        edge.config = config;
    }

    /** The path computed by the configuration's path calculator. */
    public GeneralPath getPath() {
        return config.pathCalculator.calcPath(this);
    }

    public EdgeView createCopy() {
        final ConfigurableEdge copy = new ConfigurableEdge();
        copy.config = config;
        copy.copyFrom(this);
        return copy;
    }

    /** Repaints the views that show the edge. */
    public void refresh() {
        Graph2D.updateViewsOf(edge == null ? null : edge.source());
    }
}
