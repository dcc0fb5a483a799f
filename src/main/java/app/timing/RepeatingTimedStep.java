package app.timing;

/**
 * Variant of <code>TimedStep</code> that restarts the wrapped
 * <code>Timeline</code> whenever a new step begins.
 */
final class RepeatingTimedStep extends TimedStep
{
	/**
	 * Creates a new instance of <code>RepeatingTimedStep</code>.
	 * @param timeline The <code>Timeline</code> to play back locally.
	 * @param steps The number of steps to perform.
	 * @param duration The total duration of the timeline.
	 */
	public RepeatingTimedStep(final Timeline timeline, final int steps, final long duration)
	{
		super(timeline, steps, duration);
	}

	/* (non-Javadoc)
	 * @see app.timing.TimedStep#update(double)
	 */
	public void update(final double value)
	{
		final int oldIndex = index;
		super.update(value);
		// Restart the inner timeline only when a step just finished and overall progress is still
		// below 1. The last step is left at its end.
		if (oldIndex < index && 1d > value)
		{
			inner.stop();
			inner.start();
		}
	}

}
