package app.graph;

/**
 * A model that places node labels.
 */
public interface NodeLabelModel
{
}
