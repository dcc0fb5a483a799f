package app.graph;

/**
 * A free node label model of the layout graph.
 */
public class BasicFreeNodeLabelModel implements NodeLabelModel
{
}
