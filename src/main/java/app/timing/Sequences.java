package app.timing;

/**
 * Factory methods for weighted and parallel composite timelines.
 */
final class Sequences
{
	/**
	 * Creates a <code>weighted</code> composite timeline.
	 * @return A <code>weighted</code> composite.
	 */
	static CompositeTimeline weighted()
	{
		// Each call returns a new composite; children can be added until it is started.
		return new WeightedComposite();
	}

	/**
	 * Creates a <code>parallel</code> composite timeline.
	 * @return A <code>parallel</code> composite.
	 */
	static CompositeTimeline parallel()
	{
		return new ParallelComposite();
	}

}
