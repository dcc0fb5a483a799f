/*
 * Callback interface for a traversal. enterFrame and exitFrame bracket each frame and receive its
 * scope, state, source node and edge. The six visit methods share one signature of edge table,
 * node order, state map and result sink.
 */
package app.pairing;

interface Visitor {
    void exitFrame(app.model.EdgeTable items, Scope queue, PairState state, ResultSink sink, app.reflect.Node source, app.reflect.Edge node);
    void enterFrame(app.model.EdgeTable items, Scope queue, PairState state, ResultSink sink, app.reflect.Node source, app.reflect.Edge node);
    void visitLeaf(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    void visitRoot(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    void visitNode(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    void visitEdge(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    void visitSkip(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    void visitJoin(app.model.EdgeTable items, NodeList order, NodeMap states, ResultSink sink);
    /**
     * Unlike every other callback here, initScope takes no ResultSink.
     */
    void initScope(app.model.EdgeTable items, NodeList order, NodeMap states);
}
