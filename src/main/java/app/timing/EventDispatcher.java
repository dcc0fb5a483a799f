package app.timing;

/**
 * Dispatches an event to each of the given listeners.
 */
class EventDispatcher implements Runnable
{
	private final TimelineListener[] listeners;
	private final TimelineEvent event;
	private final TimelinePlayer outer;

	/**
	 * Creates a new instance of <code>EventDispatcher</code>.
	 * @param timer The owning player.
	 * @param listeners The listeners to notify. Must not be null.
	 * @param event The <code>TimelineEvent</code> to dispatch.
	 */
	EventDispatcher(final TimelinePlayer timer, final TimelineListener[] listeners, final TimelineEvent event)
	{
		super();
		outer = timer;
		// Stored by reference, so later changes to the array are seen when this runs.
		this.listeners = listeners;
		this.event = event;
	}

	public void run()
	{
		final boolean flag = TimelinePlayer.flag;
		// Listeners are called in array order on the running thread; an exception in one skips the
		// rest.
		for (int i = 0, length = listeners.length; i < length; i++)
		{
			listeners[i].onEvent(event);
			if (flag)
			{
				break;
			}
		}
	}
}
