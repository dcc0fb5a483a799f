package app.layout2;

import app.lookup.GraphLookup;
import app.lookup.Lookup;

/**
 * Scope "edges at selected nodes" of the polyline router.
 */
class SelectedNodesEdgeProvider extends IncidentEdgeFilter {
    SelectedNodesEdgeProvider(final FilterFactory outer, final Lookup graph) {
        super(outer, (GraphLookup) graph);
    }
}
