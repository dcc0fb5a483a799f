package app.graph;

/**
 * A node's box; its upper-left corner is at (x, y), and y grows downward.
 */
public interface NodeBox
{
	double x();

	double y();

	double width();

	double height();
}
