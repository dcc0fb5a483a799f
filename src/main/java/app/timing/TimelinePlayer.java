package app.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Plays <code>Timeline</code>s over the elapsed time, scaled by the
 * player's speed, and tells its listeners when they start and finish.
 * Also the public face of the package's composite and wrapper factories.
 */
public final class TimelinePlayer
{
	/** Flow switch read by the package's loops; stays false. */
	static boolean flag;

	/** Milliseconds between two ticks. */
	private static final int DELAY = 20;

	private double speed;
	private final List listeners;
	/** Maps the <code>ElapsedTimer</code> of each running timeline to the played timeline. */
	private final Map running;
	private final Timer ticker;

	public TimelinePlayer()
	{
		super();
		speed = 1d;
		listeners = new CopyOnWriteArrayList();
		running = new LinkedHashMap();
		ticker = new Timer(DELAY, new ActionListener()
		{
			public void actionPerformed(final ActionEvent e)
			{
				tick();
			}
		});
	}

	static double speedOf(final TimelinePlayer player)
	{
		return player.speed;
	}

	/**
	 * Sets the speed factor; 2 plays a timeline in half its duration.
	 * A timeline reads it at its first tick, so it applies to the timelines that have not ticked yet.
	 */
	public void setSpeed(final double speed)
	{
		this.speed = speed;
	}

	public void addListener(final TimelineListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(final TimelineListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Plays the <code>Timeline</code> on the event thread and returns at once.
	 */
	public void play(final Timeline timeline)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				final Timeline guarded = new GuardedTimeline(timeline);
				guarded.start();
				running.put(new ElapsedTimer(TimelinePlayer.this, guarded), timeline);
				SwingUtilities.invokeLater(dispatcher(TimelineEvent.STARTED, timeline));
				ticker.start();
			}
		});
	}

	/**
	 * Plays the <code>Timeline</code> with the calling thread as clock; the timeline's
	 * calls are run on the event thread. Returns once it has been stopped and the
	 * listeners have heard that it finished.
	 * @throws IllegalStateException when called on the event thread.
	 */
	public void playAndWait(final Timeline timeline) throws InterruptedException, InvocationTargetException
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			throw new IllegalStateException();
		}
		final Timeline guarded = new GuardedTimeline(timeline);
		final DeferredUpdate deferred = new DeferredUpdate(guarded);
		SwingUtilities.invokeAndWait(new StartTask(guarded));
		SwingUtilities.invokeLater(dispatcher(TimelineEvent.STARTED, timeline));
		// Passes the clock's calls on to the event thread.
		final ElapsedTimer timer = new ElapsedTimer(this, new Timeline()
		{
			public void start()
			{
				// Started above
			}

			public void update(final double value)
			{
				deferred.setValue(value);
				SwingUtilities.invokeLater(deferred);
			}

			public void stop()
			{
				SwingUtilities.invokeLater(new StopTask(guarded));
			}

			public long getDuration()
			{
				return guarded.getDuration();
			}
		});
		while (!timer.tick())
		{
			Thread.sleep(DELAY);
		}
		SwingUtilities.invokeAndWait(dispatcher(TimelineEvent.FINISHED, timeline));
	}

	private void tick()
	{
		for (final Iterator iterator = running.entrySet().iterator(); iterator.hasNext();)
		{
			final Map.Entry entry = (Map.Entry)iterator.next();
			if (((ElapsedTimer)entry.getKey()).tick())
			{
				iterator.remove();
				SwingUtilities.invokeLater(dispatcher(TimelineEvent.FINISHED, (Timeline)entry.getValue()));
			}
		}
		if (running.isEmpty())
		{
			ticker.stop();
		}
	}

	private EventDispatcher dispatcher(final int type, final Timeline timeline)
	{
		// The dispatcher keeps the array it gets, so it gets a copy.
		return new EventDispatcher(this, (TimelineListener[])listeners.toArray(new TimelineListener[0]),
			new TimelineEvent(this, timeline, type));
	}

	/** @return A composite that plays its children one after another. */
	public static CompositeTimeline createSequential()
	{
		return SequentialFactory.sequential();
	}

	/** @return A composite that starts all children together and updates them one after another. */
	public static CompositeTimeline createOverlapping()
	{
		return SequentialFactory.reverseSequential();
	}

	/** @return A composite that gives all children the same progress. */
	public static CompositeTimeline createParallel()
	{
		return Sequences.parallel();
	}

	/** @return A composite that plays each child within its share of the longest duration. */
	public static CompositeTimeline createWeighted()
	{
		return Sequences.weighted();
	}

	/** @return A timeline that only takes up the given time. */
	public static Timeline createPause(final long duration)
	{
		return new ConstantTimeline(duration);
	}

	public static Timeline withSteps(final Timeline timeline, final int steps)
	{
		return TimelineWrappers.withSteps(timeline, steps);
	}

	public static Timeline withDuration(final Timeline timeline, final long duration)
	{
		return TimelineWrappers.withDuration(timeline, duration);
	}

	public static Timeline repeatSteps(final Timeline timeline, final int steps)
	{
		return TimelineWrappers.repeatSteps(timeline, steps);
	}

	public static Timeline repeatDuration(final Timeline timeline, final long duration)
	{
		return TimelineWrappers.repeatDuration(timeline, duration);
	}

}
