package app.timing;

/**
 * A <code>Timeline</code> composed of child timelines.
 */
public interface CompositeTimeline extends Timeline
{
	/**
	 * Adds a <code>Timeline</code> to this composite.
	 * Adding the child is only permitted <b>before</b> this
	 * composite is started.
	 * @param child The child to add.
	 */
	void add(Timeline child);

	/**
	 * Removes a <code>Timeline</code> from this composite.
	 * Removing the child is only permitted <b>before</b> this
	 * composite is started.
	 * @param child The <code>Timeline</code> to remove.
	 */
	void remove(Timeline child);

	/**
	 * Indicates whether this composite has no children.
	 * @return True when the composite contains no child;
	 * false otherwise.
	 */
	boolean isEmpty();

}
