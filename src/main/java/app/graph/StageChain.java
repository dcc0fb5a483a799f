package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its layouters one after the other. A layouter that works {@link Around} the others runs
 * the layouters after it inside its own run.
 */
public class StageChain implements Layouter
{
	private final List layouters = new ArrayList();

	public void add(Layouter layouter)
	{
		layouters.add(layouter);
	}

	public boolean canLayout(EdgeTable graph)
	{
		for (int i = 0; i < layouters.size(); i++)
		{
			if (!((Layouter) layouters.get(i)).canLayout(graph))
			{
				return false;
			}
		}
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		for (int i = 0; i < layouters.size(); i++)
		{
			Layouter layouter = (Layouter) layouters.get(i);
			if (layouter instanceof Around)
			{
				StageChain rest = new StageChain();
				rest.layouters.addAll(layouters.subList(i + 1, layouters.size()));
				((Around) layouter).doLayout(graph, rest);
				return;
			}
			layouter.doLayout(graph);
		}
	}

	/**
	 * A layouter that prepares the graph, runs the layouters after it in a chain, and then finishes
	 * its work. Run alone it has nothing to wrap.
	 */
	public interface Around extends Layouter
	{
		void doLayout(EdgeTable graph, Layouter rest);

		default void doLayout(EdgeTable graph)
		{
			doLayout(graph, new StageChain());
		}
	}
}
