package app.graph;

/**
 * A bend of an edge in a layout graph.
 */
public interface Bend
{
}
