package app.lookup;

/**
 * The node realizer that a graph creates for each node. Its configuration, one of the shared
 * {@link #getConfigs() registry}'s, holds the parts it uses; a new realizer has the default one.
 */
public class NodeRealizer extends NodeView {
    /** The key classes, looked up by name on first use (see NodeRealizerConfigs). */
    static Class f3Class, frClass, d0Class, inClass, gRClass, emClass, ivClass, kQClass, joClass, etClass,
            iQClass, gClass, drClass, pClass, kPClass, c6Class, kCClass;

    private static final NodeRealizerConfigs CONFIGS = new NodeRealizerConfigs(null);

    NodeRealizerConfig config = CONFIGS.getDefaultConfig();

    /** The registry of named node realizer configurations. */
    public static NodeRealizerConfigs getConfigs() {
        return CONFIGS;
    }

    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** The generic realizer keeps no state derived from its configuration, so nothing is recomputed. */
    public void updateState() {
    }
}
