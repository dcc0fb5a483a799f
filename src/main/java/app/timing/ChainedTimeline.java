package app.timing;

import app.reflect.EdgeMap;

import java.util.Iterator;

/**
 * Provides common state and behavior for sequential composites.
 */
abstract class ChainedTimeline extends Composite
{
	/**
	 * Sum of the child durations, cached until a child is added or removed.
	 */
	long totalDuration;

	/** Summed duration of the children up to and including the current one. */
	long elapsed;
	/**
	 * Walks the children; it is only valid between start() and stop().
	 */
	Iterator cursor;
	Timeline current;
	/** Progress at which the current child begins. */
	double previous;
	/** Progress at which the current child ends. */
	double cumulative;
	
	/** Share of the current child in the total duration. */
	double scale;
	/** Last local value passed to the current child. */
	double last;

	/**
	 * Creates a new instance of <code>ChainedTimeline</code>.
	 */
	ChainedTimeline()
	{
		super();
		totalDuration = 0L;
		
		elapsed = 0L;
		cursor = null;
		current = null;
		previous = 0d;
		cumulative = 0d;
		
		scale = 1d;
		last = 0d;
	}

	public void start()
	{
		reset();
		cursor = children.iterator();
		// Assumes at least one child; subclasses return before this when empty.
		advanceChild();
	}

	public void update(final double value)
	{
		double localValue;
		if (1d > value)
		{
			if (0d < scale)
			{
				// With durations 100 and 300, the second child has previous 0.25 and scale 0.75,
				// so value 0.625 maps to 0.5.
				localValue = (value - previous) / scale;
			}
			else
			{
				// A zero-length child jumps straight to its end.
				localValue = 1d;
			}
		}
		else
		{
			localValue = 1d;
		}
		if (1d < localValue)
		{
			localValue = 1d;
			if (!TimelinePlayer.flag)
			{
				current.update(localValue);
				last = localValue;
				return;
			}
		}
		if (0d > localValue)
		{
			localValue = 0d;
		}
		current.update(localValue);
		// Recorded so subclasses can drive a child that never reached 1 to its end before moving
		// on.
		last = localValue;
	}

	public void stop()
	{
		reset();
	}

	public long getDuration()
	{
		final boolean flag = TimelinePlayer.flag;
		if (dirty)
		{
			totalDuration = 0L;
			for (final Iterator iterator = children.iterator(); iterator.hasNext();)
			{
				totalDuration += ((Timeline)iterator.next()).getDuration();
				if (flag)
				{
					return totalDuration;
				}
				if (!flag)
				{
					continue;
				}
			}
			dirty = false;
		}
		return totalDuration;
	}

	void advanceChild()
	{
		final boolean flag = TimelinePlayer.flag;
		current = (Timeline)cursor.next();
		final long currentDuration = current.getDuration();
		elapsed += currentDuration;
		final long total;
		total = getDuration();
		// The equality checks give exactly 1 for the last child and avoid 0/0 when every duration
		// is zero.
		scale = currentDuration == total ? 1d : (double)currentDuration / (double)total;
		previous = cumulative;
		cumulative = elapsed == total ? 1d : (double)elapsed / (double)total;
		if (EdgeMap.flagCount != 0)
		{
			TimelinePlayer.flag = !flag;
		}
	}

	private void reset()
	{
		cursor = null;
		current = null;
		elapsed = 0L;
		scale = 1d;
		previous = 0d;
		cumulative = 0d;
		last = 0d;
	}

}
