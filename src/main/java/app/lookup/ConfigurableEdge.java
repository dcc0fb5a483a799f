package app.lookup;

/**
 * The edge realizer that a graph creates for each edge.
 */
public class ConfigurableEdge extends EdgeView {
}
