package app.io;

import app.handler.GraphHandler;
import app.handler.SelectionWriter;
import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.lookup.NodeRealizer;
import app.option.OptionSet;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;

import java.awt.geom.Rectangle2D;
import java.io.File;

/**
 * A picture format: writes the graph's current view with a {@link SelectionWriter}, at its own or
 * a custom size, of the whole view or only the selection, in one file or in rows &times; columns
 * of tiles.
 */
public abstract class AbstractSelectionFormat extends AbstractGraphImageFormat
{
	private static final String SIZE_KEY = "SIZE";
	private static final String ORIGINAL_SIZE = "USE_ORIGINAL_SIZE";
	private static final String CUSTOM_WIDTH = "USE_CUSTOM_WIDTH";
	private static final String CUSTOM_HEIGHT = "USE_CUSTOM_HEIGHT";
	private static final String WIDTH_KEY = "CUSTOM_WIDTH";
	private static final String HEIGHT_KEY = "CUSTOM_HEIGHT";
	private static final String SELECTION_KEY = "SELECTION_ONLY";
	private static final String TILING_KEY = "TILING";
	private static final String ROWS_KEY = "ROWS";
	private static final String COLUMNS_KEY = "COLUMNS";

	/** The tiles of the current run, set by applyTiling(). */
	private int rows = 1;
	private int columns = 1;

	protected AbstractSelectionFormat(String name)
	{
		super(name);
		setMode((byte)0);
	}

	protected abstract SelectionWriter createSelectionWriter();

	protected GraphHandler createWriter()
	{
		return createSelectionWriter();
	}

	/**
	 * Adds the size options to the current section: the view's size, or a custom width or height
	 * the picture is scaled to.
	 */
	protected void addSizeOptions(OptionSet params)
	{
		params.addEnum(SIZE_KEY, new String[] {ORIGINAL_SIZE, CUSTOM_WIDTH, CUSTOM_HEIGHT}, ORIGINAL_SIZE);
		params.addInt(WIDTH_KEY, 500, 1, 10000);
		params.addInt(HEIGHT_KEY, 500, 1, 10000);
	}

	/**
	 * Adds the "selection only" option to the current section, if this format exports selections.
	 */
	protected void addSelectionOptions(OptionSet params)
	{
		if (exportSelection)
		{
			params.addBool(SELECTION_KEY, false);
		}
	}

	/**
	 * Adds the tiling options to the current section: tiling on or off, rows and columns.
	 */
	protected void addTilingOptions(OptionSet params)
	{
		params.addBool(TILING_KEY, false);
		params.addInt(ROWS_KEY, 2, 1, 100);
		params.addInt(COLUMNS_KEY, 2, 1, 100);
	}

	/**
	 * Copies the visible view's zoom and background onto the temporary view.
	 */
	protected void prepareGraph(GraphView temp, GraphView original)
	{
		temp.setZoom(original.getZoom());
		temp.setBackground(original.getBackground());
	}

	/**
	 * Makes the current view show only the selection's bounds if "selection only" is set, and
	 * scales it to the custom width or height if one is chosen.
	 */
	protected void applySelection()
	{
		final OptionSet params = getOptions();
		final GraphView view = getGraph().getCurrentView();
		Rectangle2D part = view.getViewport();
		if (exportSelection && params.getBool(SELECTION_KEY))
		{
			final Rectangle2D selection = selectionBounds(getGraph());
			part = selection == null ? part : selection;
		}
		double zoom = view.getZoom();
		if (CUSTOM_WIDTH.equals(params.getString(SIZE_KEY)))
		{
			zoom = params.getInt(WIDTH_KEY) / part.getWidth();
		}
		else if (CUSTOM_HEIGHT.equals(params.getString(SIZE_KEY)))
		{
			zoom = params.getInt(HEIGHT_KEY) / part.getHeight();
		}
		show(view, part, zoom);
	}

	/**
	 * The bounds of the selected nodes and edges with their labels, or null without a selection.
	 */
	private static Rectangle2D selectionBounds(Graph2D graph)
	{
		Rectangle2D bounds = null;
		for (Cursor c = graph.nodes(); c.ok(); c.next())
		{
			final NodeRealizer r = graph.getNodeRealizer(c.node());
			if (r.isSelected())
			{
				bounds = add(bounds, new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
				for (int i = 0; i < r.labelCount(); i++)
				{
					bounds = add(bounds, r.getLabel(i).getBox());
				}
			}
		}
		for (EdgeCursor c = graph.selectedEdges(); c.ok(); c.next())
		{
			final EdgeRealizer r = graph.getEdgeRealizer(c.edge());
			bounds = add(bounds, r.getPath().getBounds2D());
			for (int i = 0; i < r.labelCount(); i++)
			{
				bounds = add(bounds, r.getLabel(i).getBox());
			}
		}
		return bounds;
	}

	private static Rectangle2D add(Rectangle2D bounds, Rectangle2D box)
	{
		return bounds == null ? box : bounds.createUnion(box);
	}

	/**
	 * Shows the part of the graph in the view at the zoom, sizing the view to fit.
	 */
	private static void show(GraphView view, Rectangle2D part, double zoom)
	{
		view.setSize(Math.max(1, (int)Math.round(part.getWidth() * zoom)),
			Math.max(1, (int)Math.round(part.getHeight() * zoom)));
		view.setViewport(part);
	}

	/**
	 * Takes the rows and columns of tiles from the options: one tile when tiling is off.
	 */
	protected void applyTiling()
	{
		final OptionSet params = getOptions();
		final boolean tiling = params.getBool(TILING_KEY);
		rows = tiling ? params.getInt(ROWS_KEY) : 1;
		columns = tiling ? params.getInt(COLUMNS_KEY) : 1;
	}

	/**
	 * Writes the picture, or with tiles each tile to a file named after the target with
	 * <code>_row_column</code> (from 0) before its extension.
	 */
	protected void export()
	{
		if (rows * columns == 1)
		{
			super.export();
			return;
		}
		final GraphView view = getGraph().getCurrentView();
		final Rectangle2D whole = view.getViewport();
		final double zoom = view.getZoom();
		final double width = whole.getWidth() / columns;
		final double height = whole.getHeight() / rows;
		final File target = file;
		final String name = target.getName();
		final int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
		for (int row = 0; row < rows; row++)
		{
			for (int column = 0; column < columns; column++)
			{
				file = new File(target.getParentFile(),
					name.substring(0, dot) + "_" + row + "_" + column + name.substring(dot));
				show(view, new Rectangle2D.Double(whole.getX() + column * width, whole.getY() + row * height,
					width, height), zoom);
				super.export();
			}
		}
		file = target;
		show(view, whole, zoom);
	}
}
