package app.lookup;

import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.util.BoolProvider;

/** The selection helper that GraphSelections lacks. */
public class ee extends GraphSelections {
    /** A provider that is true for the selected edges. */
    public static DoubleColumn createSelectedEdgeProvider(final GraphLookup graph) {
        return new BoolProvider() {
            public boolean getBool(final Object edge) {
                return graph.isSelectedEdge((Edge) edge);
            }
        };
    }
}
