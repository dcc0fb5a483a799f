package app.graph;

/**
 * How edges are bundled: whether they are.
 */
public class EdgeBundleDescriptor
{
	private boolean bundled;

	public boolean isBundled()
	{
		return bundled;
	}

	public void setBundled(boolean bundled)
	{
		this.bundled = bundled;
	}
}
