package app.graph;

/**
 * A layout stage that wraps an optional core layouter.
 */
public abstract class Stage implements Layouter
{
	private final Layouter core;

	protected Stage()
	{
		this(null);
	}

	protected Stage(Layouter core)
	{
		this.core = core;
	}

	/** True when there is no core layouter or the core can lay out the graph. */
	protected boolean isLayoutable(EdgeTable graph)
	{
		return core == null || core.canLayout(graph);
	}

	/** Runs the core layouter, if there is one. */
	protected void runCore(EdgeTable graph)
	{
		if (core != null)
		{
			core.doLayout(graph);
		}
	}
}
