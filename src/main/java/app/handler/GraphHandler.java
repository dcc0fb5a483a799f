package app.handler;

import app.lookup.Graph2D;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a whole graph to a stream in one file format, or reads one from it.
 */
public abstract class GraphHandler
{
	/**
	 * Writes the graph to the stream.
	 */
	public abstract void write(Graph2D graph, OutputStream out) throws IOException;

	/**
	 * Adds the nodes and edges that the stream holds to the graph.
	 */
	public abstract void read(Graph2D graph, InputStream in) throws IOException;
}
