package app.lookup;

import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.IntTable;
import app.reflect.ListCursor;
import app.reflect.NodeMap;
import app.util.BoolProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection of a graph as maps and cursors.
 */
public class GraphSelections {
    /** A node map that marks each selected node with true. */
    public static NodeMap createMarkMap(final GraphLookup graph) {
        final IntTable marks = new IntTable();
        for (Cursor c = selectedNodesOf((Graph) graph); c.ok(); c.next()) {
            marks.setBool(c.node(), true);
        }
        return marks;
    }

    /** A provider that is true for the selected edges. */
    public static DoubleColumn createSelectedEdgeProvider(final GraphLookup graph) {
        return new BoolProvider() {
            public boolean getBool(final Object edge) {
                return graph.isSelectedEdge((Edge) edge);
            }
        };
    }

    /** A cursor over the selected nodes. */
    public static Cursor selectedNodesOf(final Graph graph) {
        final List selected = new ArrayList();
        for (Cursor c = graph.nodes(); c.ok(); c.next()) {
            if (graph.isSelectedNode(c.node())) {
                selected.add(c.node());
            }
        }
        return new ListCursor(selected);
    }
}
