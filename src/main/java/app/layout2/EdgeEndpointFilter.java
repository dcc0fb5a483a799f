package app.layout2;

import app.lookup.GraphLookup;
import app.lookup.Lookup;

/**
 * Scope "edges at selected nodes" of the channel router.
 */
class EdgeEndpointFilter extends IncidentEdgeFilter {
    EdgeEndpointFilter(final FilterFactory outer, final Lookup graph) {
        super(outer, (GraphLookup) graph);
    }
}
