/*
 * Turns wall-clock time into progress values for a single timeline; tick is called repeatedly, and
 * its first call fixes the start time and the speed-scaled duration.
 */
package app.timing;

/**
 * Drives a <code>Timeline</code> by the elapsed system time.
 */
final class ElapsedTimer
{
	private final Timeline timeline;
	private long duration;
	private long startTime;
	private final TimelinePlayer outer;

	ElapsedTimer(final TimelinePlayer timer, final Timeline timeline)
	{
		super();
		outer = timer;
		this.timeline = timeline;
		duration = -1L;
		startTime = -1L;
	}

	boolean tick()
	{
		if (startTime < 0L)
		{
			final long length = timeline.getDuration();
			// Divides by the player's speed, so a 1000 ms timeline at speed 2 runs 500 ms; a zero
			// length yields progress 1 immediately.
			duration = 0L < length ? (long)(length / TimelinePlayer.speedOf(outer)) : 0L;
			startTime = System.currentTimeMillis();
		}
		final double progress = 0L < duration ?
			(double)(System.currentTimeMillis() - startTime) / (double)(duration) : 1d;
		if (progress < 1d)
		{
			timeline.update(progress);
			return false;
		}
		else
		{
			// Returns true only after driving the timeline to 1 and stopping it.
			timeline.update(1d);
			timeline.stop();
		}
		return true;
	}

	static Timeline timelineOf(final ElapsedTimer timer)
	{
		return timer.timeline;
	}

}
