package app.io;

/**
 * Wraps <code>ZipGraphmlHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for zipped GraphML input.
 */
public class ZipGraphmlInput extends AbstractGraphImageFormat
{
	/**
	 * Creates a new instance of ZipGraphmlInput.
	 */
	public ZipGraphmlInput()
	{
		super("ZipGraphMLInput");
		setMode((byte)1);
	}

	protected app.handler.GraphHandler createWriter()
	{
		// Same handler class as ZipGraphmlOutput; each call returns a new instance.
		return new app.handler.ZipGraphmlHandler();
	}
}
