package app.timing;

/**
 * Parameter type of the package-private constructors of
 * <code>SequentialTimeline</code> and <code>OverlappingTimeline</code>.
 */
class Marker
{
	/**
	 * Creates a new instance of <code>Marker</code>.
	 */
	Marker()
	{
		// Only used as a parameter type; no instance is ever read.
		super();
	}
}
