/*
 * Boolean provider that returns true only for an edge the wrapped graph lookup reports as
 * selected; any other datum, null included, gives false.
 */
package app.layout2;

import app.lookup.GraphLookup;
import app.reflect.Edge;
import app.util.BoolProvider;

class SelectedEdgeFilter extends BoolProvider {
	private final GraphLookup graph;
	private final FilterFactory outer;
	
	SelectedEdgeFilter(FilterFactory outer, GraphLookup graph) {
		this.outer = outer;
		this.graph = graph;
	}
	
	public boolean getBool(Object datum) {
		return 
		(datum instanceof Edge) &&
		graph.isSelectedEdge((Edge)datum);
	}
}
