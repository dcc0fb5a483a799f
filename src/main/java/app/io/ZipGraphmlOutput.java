package app.io;

/**
 * Wraps <code>ZipGraphmlHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for zipped GraphML output.
 */
public class ZipGraphmlOutput extends AbstractGraphImageFormat
{
	/**
	 * Creates a new instance of ZipGraphmlOutput.
	 */
	public ZipGraphmlOutput()
	{
		super("ZipGraphMLOutput");
		// Unlike the other graph outputs here, selection export is not switched off.
		setMode((byte)0);
	}

	@Override
	protected app.handler.GraphHandler createWriter()
	{
		return new app.handler.ZipGraphmlHandler();
	}
}
