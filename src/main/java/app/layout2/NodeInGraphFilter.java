package app.layout2;

import app.lookup.GraphLookup;
import app.lookup.Lookup;

/**
 * Scope "selected edges" of the channel router.
 */
class NodeInGraphFilter extends SelectedEdgeFilter {
    NodeInGraphFilter(final FilterFactory outer, final Lookup graph) {
        super(outer, (GraphLookup) graph);
    }
}
