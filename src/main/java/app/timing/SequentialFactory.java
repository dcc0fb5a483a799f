package app.timing;

/**
 * Factory methods for chained composite <code>Timeline</code>s.
 */
final class SequentialFactory
{
	/**
	 * Creates a <code>sequential</code> composite.
	 * @return The <code>sequential</code> composite.
	 */
	static CompositeTimeline sequential()
	{
		// The null marker only selects the package-private constructor, which ignores it.
		return new SequentialTimeline(null);
	}

	/**
	 * Creates an <code>overlapping</code> composite.
	 * @return The <code>overlapping</code> composite.
	 */
	static CompositeTimeline reverseSequential()
	{
		return new OverlappingTimeline(null);
	}

	/**
	 * Private constructor to prevent instantiation.
	 */
	private SequentialFactory()
	{
		super();
	}
}
