/*
 * Starts every child at once, but each update drives only the child whose progress slot contains
 * the value, using the slot bookkeeping in ChainedTimeline. Children that are passed over are
 * first driven to 1. stop stops all children before resetting that bookkeeping.
 */
package app.timing;

import java.util.Iterator;

/**
 * Starts all child <code>Timeline</code>s together and
 * updates them one after another.
 */
final class OverlappingTimeline extends ChainedTimeline
{
	private OverlappingTimeline()
	{
		super();
	}

	OverlappingTimeline(final Marker marker)
	{
		this();
	}

	public void start()
	{
		final boolean flag = TimelinePlayer.flag;
		started = true;
		if (children.isEmpty())
		{
			return;
		}
		super.start();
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
		// The strict comparison keeps a boundary value on the earlier child: with two equal
		// children, 0.5 gives the first child local value 1.
		while (value > cumulative)
		{
			if (!flag && cursor.hasNext())
			{
				// Skips the closing update when the child already received 1.
				if (last < 1d)
				{
					current.update(1d);
				}
				advanceChild();
				if (!flag)
				{
					continue;
				}
			}
			break;
		}
		super.update(value);
	}

	public void stop()
	{
		final boolean flag = TimelinePlayer.flag;
		if (children.isEmpty())
		{
			started = false;
			return;
		}
		for (final Iterator iterator = children.iterator(); iterator.hasNext();)
		{
			((Timeline)iterator.next()).stop();
			if (flag)
			{
				return;
			}
			if (flag)
			{
				break;
			}
		}
		super.stop();
		started = false;
	}

}
