package app.model;

/**
 * A layout graph, as the pairing visitors see it.
 */
public interface EdgeTable extends app.graph.EdgeTable {
}
