package app.timing;

/**
 * Listener for timeline events.
 */
public interface TimelineListener
{
	/**
	 * Notifies the listener of a timeline event.
	 * @param event The <code>TimelineEvent</code> that occurred.
	 */
	public void onEvent(TimelineEvent event);
}
