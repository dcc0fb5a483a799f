package app.lookup;

import app.reflect.DoubleColumn;
import app.reflect.EdgeCursor;

/** A graph with its views, its selection and its data providers. */
public interface Graph extends GraphLookup, app.graph.EdgeTable {
    default EdgeCursor allEdges() {
        return edges();
    }

    EdgeCursor selectedEdges();

    GraphView getCurrentView();

    /** Makes the view current, adding it to the views of this graph. */
    void setCurrentView(GraphView view);

    void removeView(GraphView view);

    default DoubleColumn get(final Object key) {
        return app.graph.EdgeTable.super.get(key);
    }

    default void put(final Object key, final DoubleColumn provider) {
        app.graph.EdgeTable.super.put(key, provider);
    }

    default void remove(final Object key) {
        app.graph.EdgeTable.super.remove(key);
    }
}
