package app.io;

import app.option.OptionSet;

/**
 * Wraps <code>TgfHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for tgf input.
 */
public class TgfInput extends AbstractGraphImageFormat
{
	static final String FORMAT_NAME = "TGF_INPUT";
	/**
	 * Option keys, read back by name in applyWriterOptions().
	 */
	static final String IGNORE_NODE_LABELS_KEY = "IGNORE_NODE_LABELS";
	static final String IGNORE_EDGE_LABELS_KEY = "IGNORE_EDGE_LABELS";

	/**
	 * Creates a new instance of TgfInput.
	 */
	public TgfInput()
	{
		super(FORMAT_NAME);
		// The input formats set mode 1 and the output formats set mode 0.
		setMode((byte)1);
	}

	protected OptionSet buildParameters()
	{
		final OptionSet params = new OptionSet(getName());
		// Both options default to false, so labels are read unless the user turns them off.
		params.addBool(IGNORE_NODE_LABELS_KEY, false);
		params.addBool(IGNORE_EDGE_LABELS_KEY, false);
		return params;
	}

	protected void applyWriterOptions()
	{
		final OptionSet params = getOptions();
		// Relies on createWriter() returning a TgfHandler.
		app.handler.TgfHandler writer = ((app.handler.TgfHandler)getWriter());
		writer.setIgnoreNodeLabels(params.getBool(IGNORE_NODE_LABELS_KEY));
		writer.setIgnoreEdgeLabels(params.getBool(IGNORE_EDGE_LABELS_KEY));
	}

	/**
	 * Creates a new instance of <code>TgfHandler</code> to read in
	 * some tgf data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		return new app.handler.TgfHandler();
	}
}
