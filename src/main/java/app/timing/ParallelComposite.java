/*
 * Starts all children together and forwards every progress value unchanged to each of them;
 * duration and stop come from BaseComposite.
 */
package app.timing;

import java.util.Iterator;

/**
 * Plays back child <code>Timeline</code>s in parallel.
 */
final class ParallelComposite extends BaseComposite
{
	public void start()
	{
		final boolean flag = TimelinePlayer.flag;
		// Set even when empty, so that later add and remove calls are refused.
		started = true;
		if (children.isEmpty())
		{
			return;
		}
		for (final Iterator iterator = children.iterator(); iterator.hasNext();)
		{
			((Timeline)iterator.next()).start();
			if (flag)
			{
				break;
			}
		}
	}

	public void update(final double value)
	{
		final boolean flag = TimelinePlayer.flag;
		if (children.isEmpty())
		{
			return;
		}
		for (final Iterator iterator = children.iterator(); iterator.hasNext();)
		{
			((Timeline)iterator.next()).update(value);
			if (flag)
			{
				break;
			}
		}
	}

}
