package app.timing;

/**
 * Wrappers that play back <code>Timeline</code>s in steps.
 */
final class TimelineWrappers
{
	/**
	 * Plays the <code>Timeline</code> the given number of steps;
	 * the total duration is the steps times the timeline's duration.
	 * @param timeline The <code>Timeline</code> to adapt.
	 * @param steps The desired number of steps.
	 * @return An adapted <code>Timeline</code>.
	 */
	static Timeline withSteps(final Timeline timeline, final int steps)
	{
		// A 500 ms timeline with 3 steps lasts 1500 ms.
		return new TimedStep(timeline, steps, steps * timeline.getDuration());
	}

	/**
	 * Adapts the playback to the given total duration; the number
	 * of steps is the duration divided by the timeline's duration.
	 * @param timeline The <code>Timeline</code> to adapt.
	 * @param duration The desired duration of the <code>Timeline</code>.
	 * @return An adapted <code>Timeline</code>.
	 */
	static Timeline withDuration(final Timeline timeline, final long duration)
	{
		// The division truncates: 1250 ms over a 500 ms timeline gives 2 steps but keeps 1250 ms.
		// A zero inner duration throws ArithmeticException.
		return new TimedStep(timeline, (int)(duration / timeline.getDuration()), duration);
	}

	/**
	 * Like <code>withSteps</code>, but restarts the
	 * <code>Timeline</code> at each step.
	 * @param timeline The <code>Timeline</code> to adapt.
	 * @param steps The number of loop iterations.
	 * @return A repeating <code>Timeline</code>.
	 */
	static Timeline repeatSteps(final Timeline timeline, final int steps)
	{
		// A 500 ms timeline repeated 3 times lasts 1500 ms.
		return new RepeatingTimedStep(timeline, steps, steps * timeline.getDuration());
	}

	/**
	 * Like <code>withDuration</code>, but restarts the
	 * <code>Timeline</code> at each step.
	 * @param timeline The <code>Timeline</code> to adapt.
	 * @param duration The total duration in milliseconds.
	 * @return An adapted <code>Timeline</code>.
	 */
	static Timeline repeatDuration(final Timeline timeline, final long duration)
	{
		// Same truncation as withDuration, and a zero inner duration throws as well.
		return new RepeatingTimedStep(timeline, (int)(duration / timeline.getDuration()), duration);
	}

	/**
	 * Private constructor to prevent instantiation.
	 */
	private TimelineWrappers()
	{
		super();
	}

}
