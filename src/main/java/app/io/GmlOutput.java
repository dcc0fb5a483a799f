package app.io;

/**
 * Wraps <code>GmlHandler</code> as an
 * <code>AbstractGraphImageFormat</code> for gml output.
 */
public class GmlOutput extends AbstractGraphImageFormat
{

	/**
	 * Creates a new instance of <code>GmlOutput</code>.
	 */
	public GmlOutput()
	{
		super("GMLOutput");
		setMode((byte)0);
		// Selection export is off here, as in the other graph outputs except zipped GraphML.
		setExportSelection(false);
	}

	/**
	 * Creates a new instance of <code>GmlHandler</code> to write out
	 * some gml data.
	 */
	protected app.handler.GraphHandler createWriter()
	{
		return new app.handler.GmlHandler();
	}
}
