/*
 * Interface for a strategy that works over an EdgeMap: it tests whether two nodes can merge,
 * builds an edge Comparator from a metapath, and applies, reverts and binds per-node states held
 * in a NodeMap.
 */
package app.pairing;

import java.util.Comparator;

interface Evaluator {
    boolean canMerge(app.reflect.EdgeMap map, app.reflect.Node from, app.reflect.Node to);
    void relax(app.reflect.EdgeMap map, int[] columns, int[] metacols);
    Comparator makeOrder(app.reflect.EdgeMap map, app.reflect.Arc metapath[], int[] metacols);
    void apply(app.reflect.EdgeMap map, NodeMap states, boolean full);
    void revert(app.reflect.EdgeMap map, NodeMap states, boolean full);
    void bind(app.reflect.EdgeMap map, NodeList order, NodeMap states);
    void reset();
}
