/*
 * After the base step runs, gives the tree's root a ModeNodePlacer set to Alignment.f and mode 1.
 */
package app.layout2;

import app.algo.TreeUtils;
import b.d.f.Alignment;
import b.d.f.ModeNodePlacer;

class EdgeDirectionStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		super.runStep();
		ModeNodePlacer treeLayouter = new ModeNodePlacer();
		treeLayouter.setAlignment(Alignment.f);
		treeLayouter.setMode(1);
		
		assignTreeLayouter(TreeUtils.findRoot(edgeTable), treeLayouter);

	}
}
