package app.timing;

/**
 * Runnable that calls <code>Timeline.stop()</code>.
 */
final class StopTask implements Runnable
{
	private final Timeline timeline;
	/**
	 * Creates a new instance of <code>StopTask</code>.
	 */
	public StopTask(final Timeline timeline)
	{
		super();
		this.timeline = timeline;
	}

	public void run()
	{
		// Calls stop() on whichever thread runs this task.
		timeline.stop();
	}

}
