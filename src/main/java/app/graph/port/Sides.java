package app.graph.port;

/**
 * The sides a port may lie on, numbered as in {@link app.graph.Bound}.
 */
public final class Sides
{
	public static final byte ANY = 0;

	private Sides()
	{
	}
}
