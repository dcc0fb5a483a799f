package app.layout2;

import b.d.f.aU;

class SpacingStage extends AbstractEdgeStage
{
	protected void runStep()
	{
		// The base step runs first, and only then is the spacer with a value of 20 handed to
		// layouter.
		super.runStep();
		aU spacer = new aU();
		spacer.a(20.0);
		layouter.b(spacer);
	}
}
