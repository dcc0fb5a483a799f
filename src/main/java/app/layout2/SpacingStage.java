/*
 * After the base step, sets a Spacer with spacing 20.0 on layouter.
 */
package app.layout2;

import b.d.f.Spacer;

class SpacingStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		super.runStep();
		Spacer spacer = new Spacer();
		spacer.setSpacing(20.0);
		layouter.setSpacer(spacer);
	}
}
