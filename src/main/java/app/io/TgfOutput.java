package app.io;

import app.option.OptionSet;

/**
 * Wraps <code>TgfHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for tgf output.
 */
public class TgfOutput extends AbstractGraphImageFormat
{
	static final String IGNORE_NODE_LABELS_KEY = "IGNORE_NODE_LABELS";
	/**
	 * Same key names as TgfInput, so both formats store their options under identical keys.
	 */
	static final String IGNORE_EDGE_LABELS_KEY = "IGNORE_EDGE_LABELS";

	/**
	 * Creates a new instance of TgfOutput.
	 */
	public TgfOutput()
	{
		super("TGF_OUTPUT");
		// The output formats set mode 0 and the input formats set mode 1.
		setMode((byte)0);
		setExportSelection(false);
	}

	protected OptionSet buildParameters()
	{
		final OptionSet params = new OptionSet(getName());
		params.addBool(IGNORE_NODE_LABELS_KEY, false);
		params.addBool(IGNORE_EDGE_LABELS_KEY, false);
		return params;
	}

	protected void applyWriterOptions()
	{
		final OptionSet params = getOptions();
		app.handler.TgfHandler writer = ((app.handler.TgfHandler)getWriter());
		// Relies on createWriter() returning a TgfHandler.
		writer.setIgnoreNodeLabels(params.getBool(IGNORE_NODE_LABELS_KEY));
		writer.setIgnoreEdgeLabels(params.getBool(IGNORE_EDGE_LABELS_KEY));
	}

	/**
	 * Creates a new instance of <code>TgfHandler</code> to write out
	 * some tgf data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		return new app.handler.TgfHandler();
	}
}
