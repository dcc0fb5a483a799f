package app.layout2;

import app.graph.Bend;
import app.graph.EdgeTable;
import app.graph.port.StageBase;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.IntTable;
import app.reflect.NodeMap;
import app.util.IntTableFactory;

/**
 * Internal helper stage that, if only the selection is processed, stores the
 * selection state of each edge for all of its bends under the "selectionDPKey" key.
 */
class SelectionMarkStage extends StageBase {
	private boolean selectionOnly;

	SelectionMarkStage(boolean selectionOnly) {
		this.selectionOnly = selectionOnly;
	}
	
	/**
	 * The superclass marks first. Only in selection-only mode does each bend get its edge's
	 * selection state, stored under "selectionDPKey", which SelectionStage reads and then removes.
	 */
	protected void markSelection(EdgeTable table, NodeMap nodeSelection) {
		final boolean strict = LayoutModule.ENABLED;
	    
		super.markSelection(table, nodeSelection);
		if(selectionOnly) {
			final String dpKey = "selectionDPKey";
		
			EdgeCursor ec;
			IntTable selection = IntTableFactory.create();
			
			for(ec = table.getEdges(); ec.hasNext(); ec.next()) {
				Edge e = ec.edge();
				Bend b[] = table.getBends(e);
				boolean edgeSel;
				
				edgeSel = nodeSelection.getBool(e);
				if(strict) return;
				for(int j = 0; j < b.length; j++) {
					selection.put(b[j], edgeSel);
					if(strict) break;
				}
				if(strict) break;
			}
			table.put(dpKey, selection);	
		}
	}
}
