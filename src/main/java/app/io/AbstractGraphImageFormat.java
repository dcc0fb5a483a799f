package app.io;

import app.handler.GraphHandler;
import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.option.OptionSet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A file format for graphs and their pictures: reads a graph from a file (mode 1) or writes it,
 * or a picture of its view, to a file (mode 0) with the {@link GraphHandler} the subclass creates.
 */
public abstract class AbstractGraphImageFormat
{
	/** Stays 0. */
	static int exportFlag = 0;

	private final String name;
	private byte mode;
	/** Whether the written picture may be limited to the selection. */
	boolean exportSelection = true;
	private GraphHandler writer;
	private OptionSet options;
	private GraphView view;
	/** The file of the current run; the picture formats point it at each tile in turn. */
	File file;

	protected AbstractGraphImageFormat(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * 0 to write graphs, 1 to read them.
	 */
	protected void setMode(byte mode)
	{
		this.mode = mode;
	}

	protected void setExportSelection(boolean exportSelection)
	{
		this.exportSelection = exportSelection;
	}

	/**
	 * Creates the handler that reads or writes the files of this format.
	 */
	protected abstract GraphHandler createWriter();

	/**
	 * The handler of this format, created on first use.
	 */
	public GraphHandler getWriter()
	{
		if (writer == null)
		{
			writer = createWriter();
		}
		return writer;
	}

	protected void setWriter(GraphHandler writer)
	{
		this.writer = writer;
	}

	/**
	 * Creates the options of this format; none by default.
	 */
	protected OptionSet buildParameters()
	{
		return new OptionSet(getName());
	}

	/**
	 * The options of this format, built on first use.
	 */
	public OptionSet getOptions()
	{
		if (options == null)
		{
			options = buildParameters();
		}
		return options;
	}

	/**
	 * Passes the options to the handler; called before every read or write.
	 */
	protected void applyWriterOptions()
	{
	}

	public Graph2D getGraph()
	{
		return view.getGraph();
	}

	public GraphView getView()
	{
		return view;
	}

	/**
	 * Reads the file into the view's graph in mode 1; otherwise writes the graph, or a picture of
	 * the view, to the file.
	 */
	public void run(GraphView view, File file) throws IOException
	{
		this.view = view;
		this.file = file;
		applyWriterOptions();
		if (mode == 1)
		{
			try (InputStream in = new BufferedInputStream(new FileInputStream(file)))
			{
				getWriter().read(getGraph(), in);
			}
			return;
		}
		try
		{
			export();
		}
		catch (UncheckedIOException e)
		{
			throw e.getCause();
		}
	}

	/**
	 * Writes the graph with the handler to the file, which is opened anew on each call.
	 */
	protected void export()
	{
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file)))
		{
			getWriter().write(getGraph(), out);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
