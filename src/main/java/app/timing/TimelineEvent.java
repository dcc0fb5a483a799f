package app.timing;

import java.util.EventObject;

/**
 * Event sent by a <code>TimelinePlayer</code> when a played
 * <code>Timeline</code> starts or finishes.
 */
public class TimelineEvent extends EventObject
{
	/** Type of the event sent when a timeline starts. */
	public static final int STARTED = 0;
	/** Type of the event sent when a timeline has finished. */
	public static final int FINISHED = 1;

	private final Timeline timeline;
	private final int type;

	TimelineEvent(final TimelinePlayer source, final Timeline timeline, final int type)
	{
		super(source);
		this.timeline = timeline;
		this.type = type;
	}

	/**
	 * @return The <code>Timeline</code> that was passed to the player.
	 */
	public Timeline getTimeline()
	{
		return timeline;
	}

	/**
	 * @return Either <code>STARTED</code> or <code>FINISHED</code>.
	 */
	public int getType()
	{
		return type;
	}

}
