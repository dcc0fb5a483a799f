package app.pairing;

/**
 * The lookup of pairing data: edge to its state, node to its data.
 */
interface NodeMap {
    PairState findState(app.reflect.Edge edge);
    EdgeSet findEdge(app.reflect.Node node);
}
