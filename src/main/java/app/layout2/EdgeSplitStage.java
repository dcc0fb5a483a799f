/*
 * Runs the base step, then gives the tree root a SplitNodePlacer over two NodePlacers and hands
 * each child of the root one of those two, chosen by its position among the root's out-edges.
 */
package app.layout2;

import app.algo.TreeUtils;
import app.graph.EdgeTable;
import b.d.f.Placement;
import b.d.f.Alignment;
import b.d.f.NodePlacer;
import b.d.f.SplitNodePlacer;
import app.reflect.Edge;
import app.reflect.Node;

class EdgeSplitStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		boolean debug = LayoutModule.debug;
		super.runStep();
		Node root = TreeUtils.findRoot(edgeTable);
		
		NodePlacer split1 = new NodePlacer(Placement.k);
		split1.setAlignment(Alignment.f);
		NodePlacer split2 = new NodePlacer();
		split2.setAlignment(Alignment.f);
		assignNodeLayouter(root, new SplitNodePlacer(Placement.j, split1, split2));
		
		// Children before limit get split1 and the rest get split2; limit rounds down, so a childCount()
		// of 5 gives 2.
		int limit = root.childCount() / 2;
		
		// The shared edgeTable field is replaced by the root's edges before the loop walks them.
		edgeTable = (EdgeTable) root.getEdges();
		
		int count = 0;
		Edge edge = root.firstOutEdge();
		while(edge != null) {
			Node child = edge.target();
			if(count < limit) {
				assignTreeLayouter(child, split1);
				if(debug) {
					assignTreeLayouter(child, split2);
				}
			} else {
				assignTreeLayouter(child, split2);
			}
			count++;
			edge = edge.nextOutEdge();
			// In debug mode only the first out-edge is visited, and its child is given split1 and
			// then split2.
			if(debug) {
				break;
			}
		}
	}
}
