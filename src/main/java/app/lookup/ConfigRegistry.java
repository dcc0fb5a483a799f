/*
 * Keeps named edge configurations in a hash map and hands their components back by class, or
 * attaches one to an edge. Each configuration is built by register from a map keyed by component
 * interface class, and register insists on a PathCalculator and a BendHandler. lookup answers null
 * for an unknown name or type, while attach throws for an unknown name. getNames returns a
 * read-only view of the map's keys, so it follows later register and unregister calls. The default
 * configuration is held in its own field and never enters the map.
 */
package app.lookup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class to manage visualization configurations.
 */
public final class ConfigRegistry {
    
    /**
     * Map of all configurations by name
     */
    Map configs;
    /**
     * Set view of the names
     */
    Set configNames;
    /**
     * The default config
     */
    private final EdgeConfiguration defaultConfig = new EdgeConfiguration("DEFAULT");
    
    /**
     * Create a new empty configuration registry.
     */
    ConfigRegistry() {
        /// ensure there is always is a default config
        defaultConfig.bendHandler = new DefaultBendHandler();
        // The default configuration gets exactly the two components register demands. Because it
        // is not in the map, getNames does not list it and lookup and attach cannot find it.
        defaultConfig.pathCalculator = new DefaultPathCalculator();
        configs = new HashMap();
        // The wrapper is a view over the map's key set rather than a copy, so callers see names
        // added or removed later but cannot change the set themselves.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }
    
    /**
     * Create a map of the default components.
     */
    public Map createDefaultConfigs() {
        // Each key is the interface class that register and lookup use. The map already holds the
        // two entries register requires, so it can be passed on directly, after adding any further
        // components.
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());
        return map;
    }
    
    /**
     * Register a config under a given name. Needs at least a {@link PathCalculator} and a {@link BendHandler}
     * in the map.
     */
    public void register(final String config, final Map components) {
        // Each field is read by its interface class as the key, and a missing key leaves the field
        // null. A value stored under a key but of another type fails here with a
        // ClassCastException.
        final EdgeConfiguration c = new EdgeConfiguration(config);
        c.painter = (EdgePainter) components.get(EdgePainter.class);
        c.bendPainter = (BendPainter) components.get(BendPainter.class);
        c.arrowPainter = (ArrowPainter) components.get(ArrowPainter.class);
        c.containsTest = (ContainsTest) components.get(ContainsTest.class);
        c.intersectionTest = (IntersectionTest) components.get(IntersectionTest.class);
        c.pathCalculator = (PathCalculator) components.get(PathCalculator.class);
        c.boundsCalculator = (BoundsCalculator) components.get(BoundsCalculator.class);
        c.selectionHandler = (SelectionHandler) components.get(SelectionHandler.class);
        c.userDataHandler = (UserDataHandler) components.get(UserDataHandler.class);
        c.editorProvider = (EditorProvider) components.get(EditorProvider.class);
        c.bendHandler = (BendHandler) components.get(BendHandler.class);
        c.creationHandler = (CreationHandler) components.get(CreationHandler.class);
        c.layerHandler = (LayerHandler) components.get(LayerHandler.class);
        c.configurationListener = (ConfigurationListener) components.get(ConfigurationListener.class);
        c.stateHandler = (StateHandler) components.get(StateHandler.class);
        c.highlightPainter = (HighlightPainter) components.get(HighlightPainter.class);
        // The checks run before the put. A failing call therefore leaves any configuration already
        // registered under that name in place, while a successful call replaces it.
        if (c.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (c.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        configs.put(config, c);
    }
    
    /**
     * Try to lookup a type within the given configuration.
     *
     * @return The found instance, if it exists, or <CODE>null</CODE> otherwise
     */
    public Object lookup(final String config, final Class type) {
        // An unknown name gives the same null as a known name without that component, so callers
        // cannot tell the two apart. Types are matched by identity, so a subtype's class also
        // yields null.
        final EdgeConfiguration c = (EdgeConfiguration) configs.get(config);
        if (c == null) {
            return null;
        }
        if (type == EdgePainter.class) {
            return c.painter;
        }
        if (type == BendPainter.class) {
            return c.bendPainter;
        }
        if (type == ArrowPainter.class) {
            return c.arrowPainter;
        }
        if (type == ContainsTest.class) {
            return c.containsTest;
        }
        if (type == IntersectionTest.class) {
            return c.intersectionTest;
        }
        if (type == PathCalculator.class) {
            return c.pathCalculator;
        }
        if (type == BoundsCalculator.class) {
            return c.boundsCalculator;
        }
        if (type == SelectionHandler.class) {
            return c.selectionHandler;
        }
        if (type == UserDataHandler.class) {
            return c.userDataHandler;
        }
        if (type == EditorProvider.class) {
            return c.editorProvider;
        }
        if (type == BendHandler.class) {
            return c.bendHandler;
        }
        if (type == CreationHandler.class) {
            return c.creationHandler;
        }
        if (type == LayerHandler.class) {
            return c.layerHandler;
        }
        if (type == ConfigurationListener.class) {
            return c.configurationListener;
        }
        if (type == StateHandler.class) {
            return c.stateHandler;
        }
        if (type == HighlightPainter.class) {
            return c.highlightPainter;
        }

        return null;
    }
    
    EdgeConfiguration getDefaultConfig() {
        return defaultConfig;
    }
    
    public void attach(final ConfigurableEdge visualization, final String config) {
        final EdgeConfiguration c = (EdgeConfiguration) configs.get(config);
        if (c == null) {
            throw new IllegalArgumentException();
        }
        // Assignment, the listener call and the refresh happen only when the configuration
        // actually changes, so attaching the current one again does nothing. The listener is read
        // from the newly assigned configuration.
        if (ConfigurableEdge.configurationOf(visualization) != c) {
            ConfigurableEdge.assignConfiguration(visualization, c);
            if (ConfigurableEdge.configurationOf(visualization).configurationListener != null) {
                ConfigurableEdge.configurationOf(visualization).configurationListener
                        .configured(visualization);
            }
            visualization.refresh();
        }
    }
    
    public Set getNames() {
        return configNames;
    }
    
    public void unregister(final String config) {
        configs.remove(config);
    }
    
}
