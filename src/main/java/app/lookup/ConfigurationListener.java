package app.lookup;

/** Edge configuration part: told when an edge has been given this configuration. */
public interface ConfigurationListener {
    void configured(ConfigurableEdge edge);
}
