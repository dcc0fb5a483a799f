package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of edges.
 */
public class EdgeList {
    final List edges = new ArrayList();

    public void add(final Edge edge) {
        edges.add(edge);
    }

    public EdgeCursor cursor() {
        return new ListCursor.Edges(edges);
    }

    /** The first edge, or null when the list is empty. */
    public Edge first() {
        return edges.isEmpty() ? null : (Edge) edges.get(0);
    }

    public int size() {
        return edges.size();
    }
}
