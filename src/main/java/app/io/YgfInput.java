package app.io;

import app.handler.YgfHandler;

/**
 * Wraps <code>YgfHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for ygf input.
 */
public class YgfInput extends AbstractGraphImageFormat
{
	/**
	 * Creates a new instance of YgfInput.
	 */
	public YgfInput()
	{
		super("YGFInput");
		setMode((byte)1);
	}

	/**
	 * Creates a new instance of <code>YgfHandler</code> to read in
	 * some ygf data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		// YgfOutput uses the same handler class with mode 0 and selection export off.
		return new YgfHandler();
	}
}
