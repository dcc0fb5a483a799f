package app.io;

import app.handler.YgfHandler;

/**
 * Wraps <code>YgfHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for ygf output.
 */
public class YgfOutput extends AbstractGraphImageFormat
{
	/**
	 * Creates a new instance of <code>YgfOutput</code>.
	 */
	public YgfOutput()
	{
		super("YGFOutput");
		setMode((byte)0);
		// Selection export is off here, as in the other graph outputs except zipped GraphML.
		setExportSelection(false);
	}

	/**
	 * Creates a new instance of <code>YgfHandler</code> to write out
	 * some ygf data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		return new YgfHandler();
	}
}
