package app.util;

import app.graph.EdgeTable;
import app.lookup.Graph2D;
import app.reflect.Edge;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes edges out of a graph for a while and puts them back, in the order they were taken. The
 * graph must be a Graph2D, the graph that can take edges out.
 */
public class ElementCollector {
    private final Graph2D graph;
    private final List hidden = new ArrayList();

    public ElementCollector(final EdgeTable graph) {
        this.graph = (Graph2D) graph;
    }

    /** Hides the edge from the graph. */
    public void add(final Edge edge) {
        graph.removeEdge(edge);
        hidden.add(edge);
    }

    /** Puts every hidden edge back. */
    public void flush() {
        for (int i = 0; i < hidden.size(); i++) {
            graph.reinsertEdge((Edge) hidden.get(i));
        }
        hidden.clear();
    }

    public void finish() {
        flush();
    }
}
