// Replaces a class of an obfuscated library that can't be had: it makes edge filters from a set of nodes.
package b.c;

import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.util.BoolProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Edge filters made from the nodes of a cursor.
 */
public class SelectionFilters {
    private SelectionFilters() {
    }

    /** A provider that is true for the edges at one of the cursor's nodes. */
    public static DoubleColumn of(Cursor nodes) {
        Set nodeSet = new HashSet();
        for (; nodes.ok(); nodes.next()) {
            nodeSet.add(nodes.current());
        }
        return new BoolProvider() {
            public boolean getBool(Object edge) {
                return edge instanceof Edge
                        && (nodeSet.contains(((Edge) edge).source()) || nodeSet.contains(((Edge) edge).target()));
            }
        };
    }

    public static DoubleColumn from(Cursor nodes) {
        return of(nodes);
    }
}
