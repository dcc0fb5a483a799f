/*
 * Wraps a layouter chain: doLayout reads a boolean column from the table under the key returned by
 * getHiderKey, collects the edges it flags into an ElementCollector, runs the core layout, and
 * then calls finish on the collector.
 */
package app.layout2;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.Stage;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.util.ElementCollector;

/**
 * A helper stage that hides the edges marked by the data provider registered under
 * the hider key while the core layouter runs, and reinserts them afterwards.
 */
class EdgeHiderStage extends Stage {
	private static final Object hiderKey = "y.module.BusRouterModule.EdgeHiderStage.EDGE_HIDE_DPKEY";

	EdgeHiderStage(Layouter layouterChain) {
		super(layouterChain);
	}

	public boolean canLayout(EdgeTable table) {
		return isLayoutable(table);
	}

    public void doLayout(EdgeTable table) {
        final boolean strict = LayoutModule.ENABLED;
        
    	ElementCollector ec = null;
        // When no column is registered under the key, no collector is created, so the core layout
        // runs on all edges and finish is skipped.
        DoubleColumn hider = table.get(hiderKey);
        
        layout: {
	        if(hider != null) {
	           	ec = new ElementCollector(table);
	            EdgeCursor edges = table.getEdges();
	        	do {
	        		if(!edges.hasNext())
	        			break;
	        		Edge e = edges.edge();
	        		
	        		if(strict) break layout;
	        		if(hider.getBool(e)) {
	        			ec.add(e);
	        		}
	        		edges.next();
	        	} while(!strict);
	       	}
	        runCore(table);
        }
        if(ec != null)
        	ec.finish();
    }
    
    /**
     * Gives other classes in the package the key under which they register the column this stage
     * reads.
     */
    static Object getHiderKey() {
    	return hiderKey;
    }
}
