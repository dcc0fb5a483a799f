package app.graph;

/**
 * A map keyed by graph elements.
 */
public interface NodeMap extends app.reflect.NodeMap
{
}
