package app.algo;

import app.reflect.Cursor;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * Tree helpers.
 */
public final class TreeUtils {
    private TreeUtils() {
    }

    /** The root of a tree: the first node without an incoming edge, or null. */
    public static Node findRoot(final EdgeMap graph) {
        final Set targets = new HashSet();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            targets.add(ec.edge().target());
        }
        for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (!targets.contains(nc.current())) {
                return nc.node();
            }
        }
        return null;
    }
}
