/*
 * Adapts two existing maps to the NodeMap interface: states are looked up by edge in the graph
 * NodeMap, and edge sets by node in the ElementMap.
 */
package app.pairing;

final class Lookup implements NodeMap {
    app.reflect.ElementMap edgeMap;
    app.graph.NodeMap stateMap;
    
    public Lookup(app.reflect.ElementMap edgeMap, app.graph.NodeMap stateMap) {
        super();
        this.edgeMap = edgeMap;
        this.stateMap = stateMap;
    }

    public PairState findState(app.reflect.Edge node) {
        // The stored value is cast, so an entry of another type throws ClassCastException.
        return (PairState) stateMap.get(node);
    }

    public EdgeSet findEdge(app.reflect.Node node) {
        return (EdgeSet) edgeMap.get(node);
    }
}
