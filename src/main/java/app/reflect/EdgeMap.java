package app.reflect;

/**
 * A graph: its nodes and edges, and a registry of data providers by key.
 */
public interface EdgeMap {
    int flagCount = 0;

    /** The provider registered under the key, or null. */
    DoubleColumn column(Object key);

    void register(Object key, DoubleColumn provider);

    void unregister(Object key);

    /** A new map for this graph's elements. */
    ElementMap createMap();

    void disposeMap(NodeMap map);

    Cursor nodes();

    EdgeCursor edges();

    default Cursor iterator() {
        return nodes();
    }
}
