/*
 * Exports the current graph view as a jpeg image through a JpgWriter handler. buildParameters
 * declares the viewport size, jpeg quality, antialiasing, selection and tiling options, and export
 * reads them back from the same option set. Export renders through a temporary view created by the
 * writer, which copies the settings and viewport of the current view. That view is made current
 * before prepareGraph runs and removed afterwards, so the graph ends up showing the view it had
 * before.
 */
package app.io;

import app.lookup.BufferedPainter;
import app.lookup.Graph;
import app.lookup.GraphView;
import app.lookup.Painter;
import app.option.OptionSet;

/**
 * Exports the graph view in jpeg format.
 */
public class JpgOutput extends AbstractSelectionFormat
{
	private static final String FORMAT_NAME = "JPG_OUTPUT";
	private static final String JPG_KEY = "JPG";
	private static final String QUALITY_KEY = "QUALITY";
	private static final String ANTIALIASING_KEY = "ANTIALIASING";
	
	private app.handler.JpgExportSettings settings2;
	
	/**
	 * Creates a new instance of <code>JpgOutput</code>.
	 */
	public JpgOutput()
	{
		super(FORMAT_NAME);
		this.settings2 = new app.handler.JpgExportSettings();
	}
	
	protected OptionSet buildParameters()
	{
		final OptionSet params = new OptionSet(FORMAT_NAME);
		params.useSection("VIEWPORT");
		addSizeOptions(params);

		params.useSection(JPG_KEY);
		// Quality is an integer percentage limited to 1..100 with a default of 75, which export
		// later scales to a fraction.
		params.addInt(QUALITY_KEY, 75, 1, 100);
		params.addBool(ANTIALIASING_KEY, true);

		addSelectionOptions(params);

		params.useSection("TILING");
		addTilingOptions(params);

		return params;
	}

	protected app.handler.SelectionWriter createSelectionWriter()
	{
		return new app.handler.JpgWriter();
	}

	protected void export()
	{
		// create a temporary view and apply the current view settings.
		final app.handler.JpgWriter tempWriter = (app.handler.JpgWriter)getWriter();
		final Graph temp = getGraph();
		final GraphView tempView = tempWriter.createView(temp);
		final GraphView view = getView();
		
		// make the temporary view the current one
		temp.setCurrentView(tempView);
		prepareGraph(tempView, view);
		tempView.setViewport(view.getViewport());

		// finish
		final OptionSet params = getOptions();
		// Converts the percentage to the writer's 0..1 scale, so 75 becomes 0.75 and 1 becomes
		// 0.01.
		tempWriter.setQuality(0.01f * params.getInt(QUALITY_KEY));
		tempWriter.setAntialiasing(params.getBool(ANTIALIASING_KEY));
		applySelection();
		applyTiling();
		final Painter tempPainter = view.getPainter();
		if (tempPainter instanceof BufferedPainter)
		{
			final BufferedPainter bufferedPainter = (BufferedPainter)tempPainter;
			// A buffered painter is bound to the temporary view so the export renders through it,
			// and is bound back to the original view once the export is done.
			bufferedPainter.setView(tempView);
			tempView.setPainter(bufferedPainter);
			super.export();
			bufferedPainter.setView(view);
			if (AbstractGraphImageFormat.exportFlag != 0)
			{
				super.export();
			}
		}
		else
		{
			super.export();
		}

		// reset and clean up
		setWriter(tempWriter);
		// The current view here is still the temporary one set above, so removing it must happen
		// before the original view is restored.
		temp.removeView(temp.getCurrentView());
		temp.setCurrentView(view);
	}
}
