/*
 * Wraps a timeline's start call as a Runnable, so it can be passed wherever a Runnable is
 * expected.
 */
package app.timing;

/**
 * Runnable that calls <code>Timeline.start()</code>.
 */
final class StartTask implements Runnable
{
	private final Timeline timeline;

	public StartTask(final Timeline timeline)
	{
		super();
		this.timeline = timeline;
	}

	public void run()
	{
		timeline.start();
	}
}
