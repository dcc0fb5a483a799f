package app.timing;

/**
 * A <code>Timeline</code> that only has a duration and
 * otherwise does nothing.
 */
final class ConstantTimeline implements Timeline
{
	private final long duration;

	ConstantTimeline(final long duration)
	{
		super();
		// Only takes up time in a composite; start, update and stop change nothing.
		this.duration = duration;
	}

	public void start()
	{
		// Does nothing
	}

	public void update(final double value)
	{
		// Does nothing
	}

	public void stop()
	{
		// Does nothing
	}

	public long getDuration()
	{
		return duration;
	}

}
