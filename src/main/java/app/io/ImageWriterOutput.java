package app.io;

import app.lookup.BufferedPainter;
import app.lookup.Graph;
import app.lookup.GraphView;
import app.lookup.Painter;
import app.option.OptionSet;
import app.reflect.EdgeMap;

import java.awt.Color;

import javax.imageio.ImageWriter;

/**
 * Uses <code>ImageIoWriter</code> to export an image.
 */
public class ImageWriterOutput extends AbstractSelectionFormat
{
	/**
	 * Also names the option set; the keys below must match between buildParameters() and export().
	 */
	private static final String FORMAT_NAME = "IMAGEIO_OUTPUT";
	private static final String ANTIALIASING_KEY = "ANTIALIASING";
	private static final String TRANSPARENT_KEY = "TRANSPARENT_BACKGROUND";

	/** The image writer to decorate. */
	private final ImageWriter writer2;

	/**
	 * Creates a new instance of ImageWriterOutput using the given <code>ImageWriter</code>
	 * to create the underlying <code>ImageIoWriter</code>.
	 * @param imageWriter The image writer to decorate.
	 */
	public ImageWriterOutput(final ImageWriter imageWriter)
	{
		super(FORMAT_NAME);
		writer2 = imageWriter;
	}

	/**
	 * Checks whether this format uses transparent colors.
	 * Returns <code>false</code>.
	 * @return <code>false</code>
	 */
	protected boolean usesTransparency()
	{
		// Formats with alpha support override this. When false, the transparency option is neither
		// offered nor read.
		return false;
	}

	protected OptionSet buildParameters()
	{
		final OptionSet params = new OptionSet(FORMAT_NAME);
		params.useSection("VIEWPORT");
		addSizeOptions(params);
		
		params.useSection("IMAGE");
		params.addBool(ANTIALIASING_KEY, true);
		if (usesTransparency())
		{
			params.addBool(TRANSPARENT_KEY, false);
		}
		addSelectionOptions(params);
		
		params.useSection("TILING");
		addTilingOptions(params);

		return params;
	}

	protected app.handler.SelectionWriter createSelectionWriter()
	{
		// export() casts getWriter() to ImageIoWriter, so this must stay an ImageIoWriter.
		return new app.handler.ImageIoWriter(writer2);
	}

	protected void export()
	{
		final int flag = AbstractGraphImageFormat.exportFlag;
		// create a temporary view and apply the current view settings.
		final app.handler.ImageIoWriter tempWriter = (app.handler.ImageIoWriter)getWriter();
		final Graph temp = getGraph();
		final GraphView tempView = tempWriter.createView(temp);
		final GraphView view = getView();
		
		// make the temporary view the current one
		temp.setCurrentView(tempView);
		// Copy the settings from the visible view before its viewport is applied to the temporary
		// view.
		prepareGraph(tempView, view);
		tempView.setViewport(view.getViewport());

		// finish
		final OptionSet params = getOptions();
		tempWriter.setAntialiasing(params.getBool(ANTIALIASING_KEY));
		applySelection();
		applyTiling();
		// The short-circuit keeps the key from being read when the option was never added.
		final boolean transparent = usesTransparency() && params.getBool(TRANSPARENT_KEY);
		tempWriter.setTransparent(transparent);
		// Taken from the original view before the temporary view gets a painter of its own.
		final Painter tempPainter = view.getPainter();
		if (transparent)
		{
			final BufferedPainter bufferedPainter = new BufferedPainter(tempView);
			// Alpha 0 leaves the exported background fully see-through.
			bufferedPainter.setBackground(new Color(255, 255, 255, 0));
			tempView.setPainter(bufferedPainter);
			super.export();
		}
		if (!transparent || flag != 0)
		{
			// Lend the view's buffered painter to the temporary view, then point it back so the
			// visible view keeps painting.
			if (tempPainter instanceof BufferedPainter)
			{
				final BufferedPainter bufferedPainter = (BufferedPainter)tempPainter;
				bufferedPainter.setView(tempView);
				tempView.setPainter(bufferedPainter);
				super.export();
				bufferedPainter.setView(view);
				if (flag != 0)
				{
					super.export();
				}
			}
			else
			{
				super.export();
			}
		}

		// reset and clean up
		setWriter(tempWriter);
		// Drop the temporary view and make the original one current again.
		temp.removeView(temp.getCurrentView());
		temp.setCurrentView(view);
		if (EdgeMap.flagCount != 0)
		{
			AbstractGraphImageFormat.exportFlag = flag + 1;
		}
	}

}
