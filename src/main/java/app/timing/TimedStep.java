package app.timing;

/**
 * Wrapper that plays back a <code>Timeline</code> once per step,
 * each step getting an equal share of the progress range.
 */
class TimedStep implements Timeline
{
	final Timeline inner;
	final int stepCount;
	final long duration;
	int index;
	double stepSize;

	/**
	 * Creates a new instance of <code>TimedStep</code>.
	 * @param timeline The <code>Timeline</code> to play back locally.
	 * @param steps The number of steps to perform.
	 * @param duration The total duration of the timeline.
	 */
	TimedStep(final Timeline timeline, final int steps, final long duration)
	{
		super();
		inner = timeline;
		stepCount = steps;
		this.duration = duration;
		index = 0;
		stepSize = 0d;
	}

	public void start()
	{
		index = 0;
		// Set on start, so 4 steps give 0.25 each.
		stepSize = 1d / (double)stepCount;
		inner.start();
	}

	public void update(final double value)
	{
		// Maps overall progress into the current step. For step 1 of 4, value 0.375 gives (0.375 -
		// 0.25) / 0.25 = 0.5.
		double localValue = (value - (double)index * stepSize) / stepSize;
		if (1d < localValue)
		{
			localValue = 1d;
		}
		if (0d > localValue)
		{
			localValue = 0d;
		}
		inner.update(localValue);
		// One update advances at most one step, even if the value jumped further ahead.
		if (1 <= localValue)
		{
			index++;
		}
	}

	public void stop()
	{
		inner.stop();
		index = 0;
		stepSize = 1d;
	}

	public long getDuration()
	{
		return duration;
	}

}
