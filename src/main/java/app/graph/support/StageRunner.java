package app.graph.support;

import app.graph.StageChain;
import app.layout.shuffle.LayoutRunner;

/**
 * The layout runner under its second name.
 */
public class StageRunner extends LayoutRunner
{
	public StageRunner(StageChain stages)
	{
		super(stages);
	}
}
