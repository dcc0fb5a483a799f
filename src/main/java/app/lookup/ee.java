package app.lookup;

import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.a_2;
import app.util.BoolProvider;

/** The selection helpers under short names. */
public class ee extends GraphSelections {
    /** The selected-node mark map. */
    public static a_2 a_5(final fh graph) {
        return (a_2) createMarkMap((GraphLookup) graph);
    }

    /** A provider that is true for the selected edges. */
    public static DoubleColumn a_6(final fh graph) {
        return new BoolProvider() {
            public boolean getBool(final Object edge) {
                return ((GraphLookup) graph).isSelectedEdge((Edge) edge);
            }
        };
    }
}
