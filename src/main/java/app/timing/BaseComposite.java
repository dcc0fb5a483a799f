/*
 * Shared base for composites whose duration is the longest child duration. getDuration caches that
 * maximum in maxDuration and recomputes it only after add or remove has marked the child list
 * dirty. stop stops the children from the last added back to the first and then clears the started
 * flag.
 */
package app.timing;

import java.util.Iterator;

/**
 * Common state and behavior for concrete composite <code>Timeline</code>s.
 */
abstract class BaseComposite extends Composite
{
	/** Contains the maximum duration of the child <code>Timeline</code>s. */
	long maxDuration;

	/**
	 * Creates a new instance of <code>BaseComposite</code>.
	 */
	BaseComposite()
	{
		super();
		maxDuration = 0L;
	}

	public void stop()
	{
		final boolean flag = TimelinePlayer.flag;
		if (children.isEmpty())
		{
			started = false;
			return;
		}
		int i = children.size() - 1;
		while (i > -1)
		{
			((Timeline)children.get(i)).stop();
			i--;
			if (flag)
			{
				return;
			}
			if (flag)
			{
				break;
			}
		}
		started = false;
	}

	public long getDuration()
	{
		final boolean flag = TimelinePlayer.flag;
		long duration;
		long childDuration;
		if (dirty)
		{
			maxDuration = 0L;
			for (final Iterator iterator = children.iterator(); iterator.hasNext();)
			{
				final Timeline child = (Timeline)iterator.next();
				childDuration = child.getDuration();
				if (flag)
				{
					return childDuration;
				}
				// Keeps the largest child duration, so children lasting 200, 500 and 300 ms give
				// 500.
				if (childDuration > maxDuration)
				{
					maxDuration = child.getDuration();
					if (flag)
					{
						break;
					}
				}
			}
			dirty = false;
		}
		duration = maxDuration;
		return duration;
	}

}
