package app.pairing;

/**
 * Receives the side constraint computed for one end of an edge.
 */
interface ResultSink {
    void put(app.reflect.Edge edge, boolean right, app.graph.Bound bound);
}
