package app.layout2;

import app.graph.CoreLayouter;
import app.graph.random.RandomCore;

/**
 * Layouter that places nodes randomly.
 */
public class RandomLayouter extends AbstractEdgeRouter {
	private RandomCore layouter;
	
	/**
	 * Creates an instance of this class with the proper caption.
	 */
	public RandomLayouter() {
		super("Random");
	}
	
	/**
	 * This must run before doLayout, which uses layouter. The viewport is set only when a view
	 * exists.
	 */
	public void initialize() {
		layouter = new RandomCore();
		((CoreLayouter)layouter.getLayouter()).setAlgorithm((byte) 8);
		if(getView() != null)
		    layouter.setViewport(getView().getVisibleRect());
	}
	
	public void cleanup() {
		
	}

	public void doLayout() {
		// Seeding from the clock gives a different placement on each run.
		layouter.setSeed(System.currentTimeMillis());
		
		runLayouter(layouter);
	}
}
