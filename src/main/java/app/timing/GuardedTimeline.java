package app.timing;

/**
 * Decorator for <code>Timeline</code> instances that forwards
 * <code>start()</code> only when not started and <code>stop()</code>
 * only when started.
 */
final class GuardedTimeline implements Timeline
{
	private final Timeline inner;
	private boolean started;

	/**
	 * Creates a new instance of <code>GuardedTimeline</code>.
	 * @param timeline The timeline instance to decorate.
	 */
	GuardedTimeline(final Timeline timeline)
	{
		super();
		inner = timeline;
		started = false;
	}

	/* (non-Javadoc)
	 * @see app.timing.Timeline#start()
	 */
	public void start()
	{
		// Further start() calls are ignored until stop(), so the inner timeline never starts twice
		// in a row.
		if (!started)
		{
			inner.start();
			started = true;
		}
	}

	/* (non-Javadoc)
	 * @see app.timing.Timeline#update(double)
	 */
	public void update(final double value)
	{
		// Updates are forwarded whether or not the timeline is started.
		inner.update(value);
	}

	/* (non-Javadoc)
	 * @see app.timing.Timeline#stop()
	 */
	public void stop()
	{
		if (started)
		{
			inner.stop();
			started = false;
		}
	}

	/* (non-Javadoc)
	 * @see app.timing.Timeline#getDuration()
	 */
	public long getDuration()
	{
		return inner.getDuration();
	}
}
