package app.layout2;

import app.algo.TreeUtils;
import b.d.f.aB;
import b.d.f.am;

class EdgeDirectionStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		super.runStep();
		am treeLayouter = new am();
		treeLayouter.a(aB.f);
		treeLayouter.a(1);
		
		// The base step runs before the root is taken from edgeTable.
		assignTreeLayouter(TreeUtils.findRoot(edgeTable), treeLayouter);

	}
}
