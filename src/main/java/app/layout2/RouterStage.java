package app.layout2;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.Stage;
import app.graph.route.RouteLayouter;
import app.graph.select.SelectionLayouter;
import app.graph.support.NodeSelector;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.NodeMap;
import app.util.ElementCollector;

/**
 * A stage that routes the edges incident to selected nodes.
 * <p>
 * Those edges are hidden while the core layout runs. Afterwards they are reinserted
 * and the internal core layouter (a <code>RouteLayouter</code> by default) is run with
 * the marked edges registered under the selection key. If only the selection is
 * processed, a <code>SelectionLayouter</code> is finally applied to the marked edges.
 * </p>
 */
class RouterStage extends Stage {
	/**
	 * By default the selection layouter is applied, routing uses a RouteLayouter, and marks go
	 * under the default key.
	 */
	private boolean selectedOnly = true;
	private Layouter coreLayouter = new RouteLayouter();
	private Object selectionKey = Layouter.DEFAULT_KEY;
	
	/**
	 * Creates a new instance of this stage.
	 */
	public RouterStage() {
	}

	/**
	 * Returns whether a <code>SelectionLayouter</code> is applied to the marked edges after routing.
	 */
	public boolean isSelectedOnly() {
		return selectedOnly;
	}
	
	/**
	 * Sets whether a <code>SelectionLayouter</code> is applied to the marked edges after routing.
	 */
	public void setSelectedOnly(boolean value) {
		this.selectedOnly = value;
	}
	
	/**
	 * Gets the key under which the marked edges are registered for the core layouter.
	 * @see #setSelectionKey(Object)
	 */
	public Object getSelectionKey() {
		return selectionKey;
	}
	
	/**
	 * Sets the key under which the marked edges are registered for the core layouter.
	 * If the core layouter is a <code>RouteLayouter</code>, the key is also handed to it.
	 */
	public void setSelectionKey(final Object selectionKey) {
		this.selectionKey = selectionKey;
	}
	
	/**
	 * Returns the internal core layouter that routes the marked edges.
	 */
	public Layouter getCoreLayouter() {
		return coreLayouter;
	}
	
	/**
	 * Sets the internal core layouter that routes the marked edges.
	 * If it is <code>null</code>, no routing is performed.
	 */
	public void setCoreLayouter(final Layouter coreLayouter) {
		this.coreLayouter = coreLayouter;
	}
	
	public boolean canLayout(EdgeTable graph) {
		return true;
	}
	
	public void doLayout(EdgeTable graph) {
	    final boolean strict = LayoutModule.ENABLED;

		// When NodeSelector.isApplicable holds, the core layout runs, and with LayoutModule.ENABLED false
		// the method returns without routing.
		if(NodeSelector.isApplicable(graph)) {
			runCore(graph);
			if(!strict) return;
		}
		
		NodeSelector selector = new NodeSelector(graph);
		ElementCollector ec = new ElementCollector(graph);
		NodeMap selection = graph.newNodeMap();
		boolean nodesSelected = false;
		EdgeCursor ecr = graph.getEdges();
		boolean enabled;
		
		// hide the edges at selected nodes while the core layout runs
		while(true) {
			if(ecr.hasNext()) {
				Edge e = ecr.edge();
				enabled = selector.isSelected(e.source());
				if(strict) break;
				if(enabled || selector.isSelected(e.target())) {
					selection.put(e, true);
					ec.add(e);
					nodesSelected = true;
				}
				ecr.next();
				continue;
			}
			runCore(graph);
			enabled = nodesSelected;
			break;
		}
		
		// Routing runs only when some edge was marked. flush brings the collected edges back
		// before routing.
		if(enabled) {
			ec.flush();
			runWithSelectionKey(graph, selection);
			if(selectedOnly) {
				// The label column is registered only for the selection layouter and removed right
				// after it.
				final String dpKey = "SELECTED_LABELS";
			
				graph.put(dpKey, new LabelColumn(this, graph, selection));
				SelectionLayouter selLayouter = new SelectionLayouter();
				selLayouter.setMode((byte) 0);
				selLayouter.setRetainNodes(false);
				selLayouter.setCompact(true);
				selLayouter.setKey(dpKey);
				selLayouter.doLayout(graph);
				graph.remove(dpKey);
			}
		}
		graph.release(selection);
		selector.release();
	}

	/**
	 * Runs the core layouter with the given edge marks registered under the selection key
	 * and restores the previously registered data provider afterwards.
	 */
    protected void runWithSelectionKey(final EdgeTable graph, final NodeMap selection) {
        
        // With no core layouter, nothing is routed and the key is left untouched.
        if(coreLayouter == null)
            return;
        
        DoubleColumn oldSelection = null;
        
        // Any provider already under the key is saved and restored after routing, so the caller's
        // mapping survives.
        if(selectionKey != null) {
            oldSelection = graph.get(selectionKey);
            graph.put(selectionKey, selection);
        }
        
        // A RouteLayouter is given mode 2 and the same key, so that it reads the marks put there.
        if(coreLayouter instanceof RouteLayouter) {
            RouteLayouter routeLayouter = (RouteLayouter)coreLayouter;
            
            routeLayouter.setMode((byte) 2);
            routeLayouter.setSelectionKey(selectionKey);
        }
        
        coreLayouter.doLayout(graph); 
        
        graph.remove(selectionKey);
        if(oldSelection != null)
            graph.put(selectionKey, oldSelection);
    }
}
