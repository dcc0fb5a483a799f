package app.graph;

/**
 * A path finder that routes the edges of a graph; routing settings run it.
 */
public interface RouterAlgorithm extends Layouter
{
}
