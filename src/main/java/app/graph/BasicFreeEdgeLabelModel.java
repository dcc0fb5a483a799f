package app.graph;

/**
 * A free edge label model of the layout graph.
 */
public class BasicFreeEdgeLabelModel implements EdgeLabelModel
{
}
