package app.lookup;

import app.reflect.Edge;
import app.reflect.Node;

/** A graph as a layout sees it: its providers, its selection, and the calls around a layout. */
public interface GraphLookup extends Lookup {
    /** Called before a layout, followed by {@link #end()}. */
    void begin();

    void end();

    /** Called after a layout, to show its result in the views. */
    void apply();

    boolean isSelectedNode(Node node);

    boolean isSelectedEdge(Edge edge);
}
