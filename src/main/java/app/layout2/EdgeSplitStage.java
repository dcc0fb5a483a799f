package app.layout2;

import app.algo.TreeUtils;
import app.graph.EdgeTable;
import b.d.f.B;
import b.d.f.aB;
import b.d.f.a_;
import b.d.f.aj;
import app.reflect.Edge;
import app.reflect.Node;

class EdgeSplitStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		boolean debug = Flags.debug;
		super.runStep();
		Node root = TreeUtils.findRoot(edgeTable);
		
		a_ split1 = new a_(B.k);
		split1.a(aB.f);
		a_ split2 = new a_();
		split2.a(aB.f);
		assignNodeLayouter(root, new aj(B.j, split1, split2));
		
		// Children before limit get split1 and the rest get split2; limit rounds down, so a childCount()
		// of 5 gives 2.
		int limit = root.childCount() / 2;
		
		// edgeTable is replaced only after root has been built from its previous value.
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
			// In debug mode only the first child is handled, and it receives split1 and then
			// split2.
			if(debug) {
				break;
			}
		}
	}
}
