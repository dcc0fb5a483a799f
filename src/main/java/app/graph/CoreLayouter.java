package app.graph;

/**
 * A layouter that runs a core layouter and chooses how by an algorithm code.
 */
public interface CoreLayouter extends Layouter
{
	void setStyle(byte style);

	default void setAlgorithm(byte algorithm)
	{
		setStyle(algorithm);
	}
}
