/*
 * Runs children one after another. Only the current child is started, and update crosses slot
 * boundaries by finishing, stopping and starting children in turn.
 */
package app.timing;

/** 
 * Plays back child <code>Timeline</code>s one after another.
 */
final class SequentialTimeline extends ChainedTimeline
{
	private SequentialTimeline()
	{
		super();
	}

	SequentialTimeline(final Marker marker)
	{
		this();
	}

	public void start()
	{
		started = true;
		if (children.isEmpty())
		{
			return;
		}
		super.start();
		current.start();
	}

	public void update(final double value)
	{
		final boolean flag = TimelinePlayer.flag;
		if (children.isEmpty())
		{
			return;
		}
		// A boundary value already belongs to the next child: with two equal children, 0.5 starts
		// the second child at local value 0.
		while (value >= cumulative)
		{
			if (!flag && cursor.hasNext())
			{
				if (last < 1d)
				{
					current.update(1d);
				}
				current.stop();
				advanceChild();
				current.start();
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
		if (children.isEmpty())
		{
			started = false;
			return;
		}
		current.stop();
		super.stop();
		started = false;
	}

}
