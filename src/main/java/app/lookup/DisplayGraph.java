package app.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * A temporary graph that a view draws over its own graph, together with the edges of other graphs
 * bound to it.
 */
public class DisplayGraph extends Graph2D {
    /** The edges bound to this graph, drawn with it. */
    final List boundEdges = new ArrayList();
}
