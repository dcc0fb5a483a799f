package app.timing;

/**
 * Stores a value and applies it to a <code>Timeline</code>
 * when run. Only the last value set is applied.
 */
final class DeferredUpdate implements Runnable
{
	private final Timeline timeline;
	private double value;

	/**
	 * Creates a new instance of <code>DeferredUpdate</code>.
	 * @param timeline The <code>Timeline</code> to update when run.
	 */
	public DeferredUpdate(final Timeline timeline)
	{
		super();
		this.timeline = timeline;
		// run() applies 0 if no value has been set.
		value = 0d;
	}

	/**
	 * @return Returns the buffered value or zero if no value was set yet.
	 */
	public double getValue()
	{
		return value;
	}

	/**
	 * Updates the buffered value to be applied to the <code>Timeline</code>.
	 * @param v the value to set
	 */
	public void setValue(final double v)
	{
		// Replaces any value not yet applied, so values between two runs are dropped.
		value = v;
	}

	/**
	 * Calls the <code>update()</code> method on the assigned <code>Timeline</code>
	 * with the current buffer value.
	 */
	public void run()
	{
		// Applies the value current when this runs, not when it was scheduled.
		timeline.update(value);
	}

}
