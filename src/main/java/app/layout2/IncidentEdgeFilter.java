/*
 * Boolean provider that returns true for an edge whose source or target node the wrapped graph
 * lookup reports as selected, and false for any other datum, null included.
 */
package app.layout2;

import app.lookup.GraphLookup;
import app.reflect.Edge;
import app.util.BoolProvider;

class IncidentEdgeFilter extends BoolProvider {
	private final GraphLookup graph;
	private final FilterFactory outer;
	
  IncidentEdgeFilter(FilterFactory outer, GraphLookup graph) {
		this.outer = outer;
		this.graph = graph;
	}

	public boolean getBool(Object datum) {
		if(datum instanceof Edge) {
	        Edge e = (Edge)datum;
	        return 
	          graph.isSelectedNode(e.source()) ||
	          graph.isSelectedNode(e.target());
		}
      return false;
	}
}
