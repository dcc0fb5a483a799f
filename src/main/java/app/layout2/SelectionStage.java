package app.layout2;

import app.graph.EdgeTable;
import app.graph.Stage;
import app.graph.select.SelectionLayouter;

/**
 * A stage that runs the core layouter and, if only the selection is processed,
 * afterwards runs a <code>SelectionLayouter</code> on the elements registered
 * under the "selectionDPKey" key.
 */
class SelectionStage extends Stage {
	private boolean selectionOnly;

	SelectionStage(boolean selectionOnly) {
		this.selectionOnly = selectionOnly;
	}
	
	public boolean canLayout(EdgeTable table) {
		return isLayoutable(table);
	}
	
	/**
	 * The selection layouter runs only after the core layout. It then removes the "selectionDPKey"
	 * entry, so the marks do not outlive this run.
	 */
	public void doLayout(EdgeTable table) {
		runCore(table);
		if(selectionOnly) {
			final String dpKey = "selectionDPKey";
			
			SelectionLayouter selLayouter = new SelectionLayouter();
			selLayouter.setMode((byte) 0);
			selLayouter.setRetainNodes(false);
			selLayouter.setCompact(true);
			selLayouter.setKey(dpKey);
			selLayouter.doLayout(table);
			table.remove(dpKey);
		}
	}
}
