package app.graph;

/**
 * A model that places edge labels.
 */
public interface EdgeLabelModel
{
}
