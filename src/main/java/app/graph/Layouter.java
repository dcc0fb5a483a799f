package app.graph;

/**
 * A layout algorithm on a layout graph.
 */
public interface Layouter
{
	/** The default key for selection marks. */
	Object DEFAULT_KEY = "app.graph.Layouter.DEFAULT_KEY";

	boolean canLayout(EdgeTable graph);

	void doLayout(EdgeTable graph);
}
