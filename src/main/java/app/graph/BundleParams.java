package app.graph;

/**
 * A bundle descriptor under the name the radial layout uses.
 */
public class BundleParams extends EdgeBundleDescriptor
{
	public void setEnabled(boolean enabled)
	{
		setBundled(enabled);
	}
}
