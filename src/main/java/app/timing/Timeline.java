package app.timing;

/**
 * A playback unit that is driven by progress values, typically
 * in the [0..1] interval, and reports its duration.
 */
public interface Timeline
{
	/**
	 * Starts playback.
	 */
	public void start();

	/**
	 * Sets the current playback position.
	 * @param value The value determining the current playback position.
	 */
	public void update(double value);

	/**
	 * Stops playback.
	 */
	public void stop();
	
	/**
	 * Retrieves the total duration this <code>Timeline</code>
	 * needs for its full playback.
	 * @return The duration in milliseconds.
	 */
	public long getDuration();

}
