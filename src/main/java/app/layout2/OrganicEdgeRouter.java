/*
 * Edge-routing module: buildOptions declares options whose defaults come from a fresh
 * RouteSettings, and doLayout copies them back through readSettings, builds a StageChain and runs
 * it. When SELECTION_ONLY is set, setupSelection registers a mark map of the current selection
 * under the selection and route keys before the run. teardownSelection unregisters both keys in a
 * finally block, so they do not outlive a failed layout.
 */
package app.layout2;

import app.graph.NodeMover;
import app.graph.SelectionRouter;
import app.graph.StageChain;
import app.graph.route.RouteSettings;
import app.graph.support.StageRunner;
import app.graph.value.DoubleValue;
import app.lookup.GraphLookup;
import app.lookup.GraphSelections;
import app.option.LayoutOptions;
import app.option.OptionGroup;
import app.reflect.NodeMap;

/**
 * Module that runs an edge router with options for the minimal node distance,
 * the use of bends, routing only the necessary edges, restricting routing to the
 * selection and optionally moving nodes.
 */
public class OrganicEdgeRouter extends AbstractEdgeRouter {
	protected static final String ORGANIC_EDGE_ROUTER = "ORGANIC_EDGE_ROUTER";
	protected static final String LAYOUT_OPTIONS = "LAYOUT_OPTIONS";
	protected static final String SELECTION_ONLY = "SELECTION_ONLY";
	protected static final String MINIMAL_NODE_DISTANCE = "MINIMAL_NODE_DISTANCE";
	protected static final String USE_BENDS = "USE_BENDS";
	protected static final String ROUTE_ONLY_NECESSARY = "ROUTE_ONLY_NECESSARY";
	protected static final String ALLOW_MOVING_NODES = "ALLOW_MOVING_NODES";
		
	/**
	 * Creates a new instance of an edge router layouter with a proper caption.
	 */
	public OrganicEdgeRouter() {
		super(ORGANIC_EDGE_ROUTER);
	}
	
	protected LayoutOptions buildOptions() {
		LayoutOptions lo = new LayoutOptions(getName());
		RouteSettings settings = new RouteSettings();
		OptionGroup og = new OptionGroup();
		og.setProperty("OptionGroup.title", LAYOUT_OPTIONS);
		og.add(lo.addBoolean(SELECTION_ONLY, false));
		// The distance is limited to 10 through 300, and its default is the settings value
		// truncated to int.
		og.add(lo.addInt(MINIMAL_NODE_DISTANCE, (int)settings.getMinNodeDistance(), 10, 300));
		og.add(lo.addBoolean(USE_BENDS, settings.isUseBends()));
		// The option is the negation of routeAll, so readSettings inverts it again when it copies
		// the value back.
		og.add(lo.addBoolean(ROUTE_ONLY_NECESSARY, !settings.isRouteAll()));
		og.add(lo.addBoolean(ALLOW_MOVING_NODES, false));
		return lo;
	}
	
	protected void doLayout() {
		RouteSettings settings = new RouteSettings();
		LayoutOptions lo = getOptions();
		
		readSettings(settings, lo);
		
		StageChain stages = new StageChain();

		// if nodes are allowed to be moved, add appropriate stage
		if(lo.getBool(ALLOW_MOVING_NODES)) {
			NodeMover nm = new NodeMover();
			
			nm.setKey(settings.getNodeMoveKey());
			nm.setValue(new DoubleValue(0.0));
			stages.add(nm);
		}
		
		// With bends, a SelectionRouter that honours SELECTION_ONLY is added with the settings;
		// without bends, the settings object is added to the chain as a stage by itself.
		if(settings.isUseBends()) {
			SelectionRouter sr = new SelectionRouter();
			
			sr.setKey(RouteSettings.ROUTE_KEY);
			sr.setSelectedOnly(lo.getBool(SELECTION_ONLY));
			sr.setSettings(settings);
			stages.add(sr);
			if(LayoutModule.ENABLED) 
				stages.add(settings);
		}
		else
			stages.add(settings);
		
		GraphLookup graph = getLookup();
		
		setupSelection(graph, lo);
		try {
			runLayouter(new StageRunner(stages));
		}
		finally {
			teardownSelection(graph, lo);
		}
	}
	
	/**
	 * Each key is registered before its value is put, and one mark map serves both keys.
	 */
	protected void setupSelection(final GraphLookup graph, final LayoutOptions lo) {
		if(lo.getBool(SELECTION_ONLY)) {
			NodeMap selection = GraphSelections.createMarkMap(graph);

			registerKey(graph, SelectionRouter.SELECTION_KEY);
			graph.put(SelectionRouter.SELECTION_KEY, selection);
			registerKey(graph, RouteSettings.ROUTE_KEY);
			graph.put(RouteSettings.ROUTE_KEY, selection);
		}
	}
	
	protected void teardownSelection(final GraphLookup graph, final LayoutOptions lo) {
		if(lo.getBool(SELECTION_ONLY)) {
			unregisterKey(graph, RouteSettings.ROUTE_KEY);
			unregisterKey(graph, SelectionRouter.SELECTION_KEY);
		}
	}
	
	protected void readSettings(final RouteSettings settings, final LayoutOptions lo) {
		settings.setMinNodeDistance(lo.getInt(MINIMAL_NODE_DISTANCE));
		settings.setUseBends(lo.getBool(USE_BENDS));
		settings.setRouteAll(!lo.getBool(ROUTE_ONLY_NECESSARY));
	}
}
