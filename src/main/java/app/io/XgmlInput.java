package app.io;

import app.handler.support.XgmlSetup;

/**
 * Wraps <code>GmlHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for xgml input.
 */
public class XgmlInput extends AbstractGraphImageFormat
{
	/**
	 * Creates a new instance of XgmlInput.
	 */
	public XgmlInput()
	{
		super("XGMLInput");
		setMode((byte)1);
		// instance is discarded, only created for its initialization
		new XgmlSetup();
	}

	/**
	 * Creates a new instance of <code>GmlHandler</code> to read in
	 * some data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		// Xgml input is read with the same handler class that GmlOutput writes with.
		return new app.handler.GmlHandler();
	}
}
