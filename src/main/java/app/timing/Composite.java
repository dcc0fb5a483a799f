package app.timing;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper providing common state and behavior for composite <code>Timeline</code>
 * implementations.
 */
abstract class Composite implements CompositeTimeline
{
	/** Stores child timelines. */
	List children;
	
	/** Whether this composite has been started. */
	boolean started;

	/** Whether the cached duration has to be recomputed. */
	boolean dirty;

	/**
	 * Creates a new instance of <code>Composite</code>.
	 */
	Composite()
	{
		super();
		children = new ArrayList(2);
		started = false;
		// An empty composite starts with a cached duration of 0, which is already correct.
		dirty = false;
	}

	public boolean isEmpty()
	{
		return children.isEmpty();
	}

	/**
	 * Adds a <code>Timeline</code> to this composite.
	 * Adding the child is only permitted <b>before</b> this
	 * composite is started.
	 * @param child The child to add.
	 */
	public void add(final Timeline child)
	{
		// Children are fixed while started, because subclasses build cursors and arrays from them
		// in start(). stop() clears the flag again.
		if (started)
		{
			throw new IllegalStateException();
		}
		// A null child is ignored rather than stored.
		if (null == child)
		{
			return;
		}
		children.add(child);
		// Marks the cached duration for recomputation in getDuration().
		dirty = true;
	}

	/**
	 * Removes a <code>Timeline</code> from this composite.
	 * Removing the child is only permitted <b>before</b> this
	 * composite is started.
	 * @param child The <code>Timeline</code> to remove.
	 */
	public void remove(final Timeline child)
	{
		if (started)
		{
			throw new IllegalStateException();
		}
		if (null == child)
		{
			return;
		}
		children.remove(child);
		dirty = true;
	}

}
