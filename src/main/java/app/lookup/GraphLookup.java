package app.lookup;

import app.reflect.Edge;
import app.reflect.Node;

/** A graph as a layout sees it: its providers, its selection, and the edit a layout runs in. */
public interface GraphLookup extends Lookup {
    /** Opens the edit before a layout. */
    void begin();

    /** Closes the edit that {@link #begin()} opened. */
    void end();

    /** Shows the result of a layout in the views. */
    void apply();

    boolean isSelectedNode(Node node);

    boolean isSelectedEdge(Edge edge);
}
