package app.layout2;

import app.lookup.GraphLookup;
import app.lookup.Lookup;

/**
 * Scope "selected edges" of the polyline router.
 */
class SelectedEdgesProvider extends SelectedEdgeFilter {
    SelectedEdgesProvider(final FilterFactory outer, final Lookup graph) {
        super(outer, (GraphLookup) graph);
    }
}
