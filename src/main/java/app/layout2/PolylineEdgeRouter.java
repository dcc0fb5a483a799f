/*
 * Configures and runs a PolylineRouter from user options. createOptions builds the option
 * sections, taking most defaults from a fresh PolylineRouter, and doLayout copies the chosen
 * values onto a new router through applyRouterSettings. Around the run, prepareGraph installs a
 * scope data provider only if none is registered, and restoreGraph removes only what prepareGraph
 * added, with two flags carrying that state between the calls. restoreGraph runs in a finally
 * block, so the graph is restored even when the layout throws.
 */
package app.layout2;

import b.d.ScopeKeys;
import app.layout.PolylineRouter;
import app.layout.PolylineGrid;
import app.layout.PolylineDistances;
import app.layout.PolylinePenalties;
import app.lookup.GraphLookup;
import app.option.OptionHandler;
import app.option.OptionGroup;
import app.option.OptionDependencies;
import app.option.OptionItem;

public class PolylineEdgeRouter extends AbstractEdgeRouter
{
	private static final String ROUTER_NAME = "POLYLINE_EDGE_ROUTER";
	
	protected static final String LAYOUT_GROUP = "LAYOUT";
	
	protected static final String SCOPE_GROUP = "SCOPE";
	protected static final String SCOPE_ALL_VALUE = "SCOPE_ALL_EDGES";
	protected static final String SCOPE_SELECTED_VALUE = "SCOPE_SELECTED_EDGES";
	protected static final String SCOPE_NODES_VALUE = "SCOPE_EDGES_AT_SELECTED_NODES";
	
	protected static final String STRATEGY_KEY = "OPTIMIZATION_STRATEGY";
	protected static final String STRATEGY_BALANCED_VALUE = "STRATEGY_BALANCED";
	protected static final String STRATEGY_BENDS_VALUE = "STRATEGY_MINIMIZE_BENDS";
	protected static final String STRATEGY_CROSSINGS_VALUE = "STRATEGY_MINIMIZE_CROSSINGS";
	
	protected static final String MONOTONIC_KEY = "MONOTONIC_RESTRICTION";
	protected static final String MONOTONIC_NONE_VALUE = "MONOTONIC_NONE";
	protected static final String MONOTONIC_HORIZONTAL_VALUE = "MONOTONIC_HORIZONTAL";
	protected static final String MONOTONIC_VERTICAL_VALUE = "MONOTONIC_VERTICAL";
	protected static final String MONOTONIC_BOTH_VALUE = "MONOTONIC_BOTH";
	
	protected static final String DISTANCES_GROUP = "MINIMAL_DISTANCES";
	protected static final String EDGE_TO_EDGE_DISTANCE_KEY = "MINIMAL_EDGE_TO_EDGE_DISTANCE";
	protected static final String NODE_TO_EDGE_DISTANCE_KEY = "MINIMAL_NODE_TO_EDGE_DISTANCE";
	protected static final String NODE_CORNER_DISTANCE_KEY = "MINIMAL_NODE_CORNER_DISTANCE";
	protected static final String FIRST_SEGMENT_LENGTH_KEY = "MINIMAL_FIRST_SEGMENT_LENGTH";
	protected static final String LAST_SEGMENT_LENGTH_KEY = "MINIMAL_LAST_SEGMENT_LENGTH";
	
	protected static final String GRID_GROUP = "GRID_SETTINGS";
	protected static final String GRID_ENABLED_KEY = "GRID_ENABLED";
	protected static final String GRID_SPACING_KEY = "GRID_SPACING";
	
	protected static final String CONSIDER_NODE_LABELS_KEY = "CONSIDER_NODE_LABELS";
	protected static final String CONSIDER_EDGE_LABELS_KEY = "CONSIDER_EDGE_LABELS";
	
	protected static final String REROUTING_KEY = "ENABLE_REROUTING";	
	protected static final String MAXIMAL_DURATION_KEY = "MAXIMAL_DURATION";
	
	protected static final String POLYLINE_GROUP = "POLYLINE_ROUTING";
	protected static final String ENABLE_POLYLINE_KEY = "ENABLE_POLYLINE_ROUTING";
	protected static final String PREFERRED_SEGMENT_LENGTH_KEY = "PREFERRED_POLYLINE_SEGMENT_LENGTH";
	
	/**
	 * True only while prepareGraph has put its own SelectedEdgesProvider under
	 * ScopeKeys.SELECTED_EDGES; restoreGraph clears it and removes that entry.
	 */
	private boolean selectedEdgesFilterAdded;
	
	/**
	 * Same role as selectedEdgesFilterAdded, for the provider under
	 * ScopeKeys.EDGES_AT_SELECTED_NODES.
	 */
	private boolean nodeEdgesFilterAdded;
	
	public PolylineEdgeRouter()
	{
		super(ROUTER_NAME);
		setOptionEnabled(true);
	}
	
	/**
	 * Defaults come from a fresh PolylineRouter instance, so they follow that class's own starting values.
	 */
	protected OptionHandler createOptions()
	{
		OptionHandler opts = new OptionHandler(getModuleName());
		OptionDependencies linker = new OptionDependencies(opts);
		
		// get default options used by the polyline edge router
		PolylineRouter worker = new PolylineRouter();
		PolylineDistances distances = worker.getDistances();
		PolylineGrid grid = worker.getGrid();
		
		opts.useSection(LAYOUT_GROUP);	// begin layout group
		
		opts.addEnum(SCOPE_GROUP, // select scope for the polyline router
				new String[] {SCOPE_ALL_VALUE, SCOPE_SELECTED_VALUE, SCOPE_NODES_VALUE},
				worker.getScope() == 0 ? 0 : 1);
		
		opts.addEnum(STRATEGY_KEY, // allow choosing a strategy
			new String[] {STRATEGY_BALANCED_VALUE, STRATEGY_BENDS_VALUE, STRATEGY_CROSSINGS_VALUE}, 0);
		
		opts.addEnum(MONOTONIC_KEY, // allow using a monotonic routing
			new String[] {MONOTONIC_NONE_VALUE, MONOTONIC_HORIZONTAL_VALUE, MONOTONIC_VERTICAL_VALUE, MONOTONIC_BOTH_VALUE},
			distances.getMonotonicRestriction()); 
		
		// group two: edge + node distances
		OptionGroup group2 = new OptionGroup();
		// The items added to group2 are created through opts, so they are read back by key from
		// opts like every other option.
		group2.setProperty("OptionGroup.title", DISTANCES_GROUP);
		
		// minimal edge to edge distance
		group2.add(opts.addDouble(EDGE_TO_EDGE_DISTANCE_KEY, distances.getMinimalEdgeToEdgeDistance()));
		// minimal node-to-edge distance
		group2.add(opts.addDouble(NODE_TO_EDGE_DISTANCE_KEY, worker.getMinimalNodeToEdgeDistance()));
		// minimal node corner distance
		group2.add(opts.addDouble(NODE_CORNER_DISTANCE_KEY, distances.getMinimalNodeCornerDistance()));
		// minimal first segment length
		group2.add(opts.addDouble(FIRST_SEGMENT_LENGTH_KEY, distances.getMinimalFirstSegmentLength()));
		// minimal last segment length
		group2.add(opts.addDouble(LAST_SEGMENT_LENGTH_KEY, distances.getMinimalLastSegmentLength()));
		
		// group three: grid settings
		OptionGroup group3 = new OptionGroup();
		group3.setProperty("OptionGroup.title", GRID_GROUP);
		
		OptionItem gridOption = group3.add(opts.addBool(GRID_ENABLED_KEY, grid != null));
		// Without a default grid the spacing still needs a value, so 10.0 is offered.
		OptionItem gridSpacing = group3.add(opts.addDouble(GRID_SPACING_KEY, grid != null ? grid.getSpacing() : 10.0));
		// The spacing item is enabled only while the grid option is true.
		linker.setEnabledOnValueEquals(gridOption, Boolean.TRUE, gridSpacing);

		// consider node and edge labels?
		opts.addBool(CONSIDER_NODE_LABELS_KEY, worker.isConsiderNodeLabels());	
		opts.addBool(CONSIDER_EDGE_LABELS_KEY, worker.isConsiderEdgeLabels());	
		
		// enable rerouting of edges
		opts.addBool(REROUTING_KEY, worker.isReroutingEnabled());
		
		// how long is the layout allowed to take?
		opts.addInt(MAXIMAL_DURATION_KEY, 0);
		
		// finish layout group and begin polyline group
		opts.useSection(POLYLINE_GROUP);
		
		// Polyline routing defaults to on whatever the fresh router holds; the preferred length
		// item is enabled only while it stays on.
		OptionItem plEnabled = opts.addBool(ENABLE_POLYLINE_KEY, true);
		OptionItem plLength = opts.addDouble(PREFERRED_SEGMENT_LENGTH_KEY, worker.getPreferredPolylineSegmentLength());
		linker.setEnabledOnValueEquals(plEnabled, Boolean.TRUE, plLength);
		return opts;
	}
	
	protected void doLayout()
	{
		// A new router is built on each run, so every setting comes from the current options and
		// none carries over from an earlier run.
		PolylineRouter router = new PolylineRouter();
		OptionHandler opts = getOptionHandler();
		// apply settings
		applyRouterSettings(router, opts);
		
		// process graph
		GraphLookup graph = getGraph();
		// prepareGraph runs before launchLayouter so any scope provider it adds is present during
		// the layout.
		prepareGraph(graph, opts);
		try {
			launchLayouter(router);
		} finally {
			restoreGraph(graph, opts);
		}
		
		
	}
	
	protected void prepareGraph(GraphLookup graph, OptionHandler opts)
	{
		if(SCOPE_SELECTED_VALUE.equals(opts.getString(SCOPE_GROUP))) {
			// An existing provider under ScopeKeys.SELECTED_EDGES is left in place and reused, and the flag stays
			// false so it survives restoreGraph.
			selectedEdgesFilterAdded = graph.get(ScopeKeys.SELECTED_EDGES) == null;
			// This return leaves the whole method, but the node-scope check below could not match
			// anyway, since the scope option holds a single value.
			if(!selectedEdgesFilterAdded) {
				return;
			}
			graph.put(ScopeKeys.SELECTED_EDGES, new SelectedEdgesProvider(this, graph));
		}
		if(SCOPE_NODES_VALUE.equals(opts.getString(SCOPE_GROUP))) {
			// As above, a provider already present under EDGES_AT_SELECTED_NODES is reused and
			// never removed afterwards.
			nodeEdgesFilterAdded = graph.get(ScopeKeys.EDGES_AT_SELECTED_NODES) == null;
			if(nodeEdgesFilterAdded) {
				graph.put(ScopeKeys.EDGES_AT_SELECTED_NODES, new SelectedNodesEdgeProvider(this, graph));
			}
		}
	}
	
	/**
	 * Reads the scope option again, so it must hold the same value as during prepareGraph;
	 * otherwise a provider that prepareGraph added stays on the graph.
	 */
	protected void restoreGraph(GraphLookup graph, OptionHandler opts)
	{
		if(SCOPE_SELECTED_VALUE.equals(opts.getString(SCOPE_GROUP))) {
			if(!selectedEdgesFilterAdded) {
				return;
			}
			// The flag is reset before removal so the next run starts from false.
			selectedEdgesFilterAdded = false;
			graph.remove(ScopeKeys.SELECTED_EDGES);
		}
		if(SCOPE_NODES_VALUE.equals(opts.getString(SCOPE_GROUP))) {
			if(nodeEdgesFilterAdded) {
				nodeEdgesFilterAdded = false;
				graph.remove(ScopeKeys.EDGES_AT_SELECTED_NODES);
			}
		}
	}
	
	/**
	 * Applies settings to the given polyline edge router.
	 */
	protected void applyRouterSettings(PolylineRouter edgeRouter, OptionHandler opts)
	{
		// first: set edge routing scope
		String scope = opts.getString(SCOPE_GROUP);
		// Scope maps to the router's byte codes: nodes gives 4, all edges gives 0, and selected
		// edges or any unknown value gives 2.
		if(SCOPE_NODES_VALUE.equals(scope)) {
			edgeRouter.setScope((byte) 4);
		} else if(SCOPE_ALL_VALUE.equals(scope)) {
			edgeRouter.setScope((byte) 0);
		} else {
			edgeRouter.setScope((byte) 2);
		}

		
		// second: set minimal distances
		PolylineDistances distances = edgeRouter.getDistances();
		String strategyValue = opts.getString(STRATEGY_KEY);
		
		// setBendPenalty stays 3.0 for every strategy; only setCrossingPenalty varies: 1.0 for balanced, 0.0 for fewest bends,
		// 5.0 for fewest crossings.
		PolylinePenalties penalties = distances.getPenalties();
		if(strategyValue.equals(STRATEGY_BALANCED_VALUE)) {
			penalties.setBendPenalty(3.0);
			penalties.setCrossingPenalty(1.0);
		} else if(strategyValue.equals(STRATEGY_BENDS_VALUE)) {
			penalties.setBendPenalty(3.0);
			penalties.setCrossingPenalty(0.0);
		} else {
			// Reached for the fewest-crossings value and also for any unrecognized strategy
			// string.
			penalties.setBendPenalty(3.0);
			penalties.setCrossingPenalty(5.0);
		}
		
		String monotonicValue = opts.getString(MONOTONIC_KEY);
		// The enum value becomes a byte: both gives 3, horizontal 2, vertical 1; none or any
		// unknown value falls to 0.
		if(monotonicValue.equals(MONOTONIC_BOTH_VALUE)) {
			distances.setMonotonicRestriction((byte) 3);
		} else if(monotonicValue.equals(MONOTONIC_HORIZONTAL_VALUE)) {
			distances.setMonotonicRestriction((byte) 2);
		} else if(monotonicValue.equals(MONOTONIC_VERTICAL_VALUE)) {
			distances.setMonotonicRestriction((byte) 1);
		// case: no monotonic restriction
		} else {
			distances.setMonotonicRestriction((byte) 0);
		}
		
		// Every distance goes to the PolylineDistances object except the node-to-edge distance,
		// which the router holds directly.
		distances.setMinimalEdgeToEdgeDistance(opts.getDouble(EDGE_TO_EDGE_DISTANCE_KEY));
		edgeRouter.setMinimalNodeToEdgeDistance(opts.getDouble(NODE_TO_EDGE_DISTANCE_KEY));
		distances.setMinimalNodeCornerDistance(opts.getDouble(NODE_CORNER_DISTANCE_KEY));
		distances.setMinimalFirstSegmentLength(opts.getDouble(FIRST_SEGMENT_LENGTH_KEY));
		distances.setMinimalLastSegmentLength(opts.getDouble(LAST_SEGMENT_LENGTH_KEY));
	
		// third: grid options
		boolean gridEnabled = opts.getBool(GRID_ENABLED_KEY);
		if(gridEnabled) {
			double gridSpacing = opts.getDouble(GRID_SPACING_KEY);
			// The grid is anchored at origin 0,0 with the chosen spacing; turning the option off
			// sets the grid to null.
			edgeRouter.setGrid(new PolylineGrid(0.0, 0.0, gridSpacing));
		} else {
			edgeRouter.setGrid(null);
		}
		
		// fourth: label options
		edgeRouter.setConsiderNodeLabels(opts.getBool(CONSIDER_NODE_LABELS_KEY));
		edgeRouter.setConsiderEdgeLabels(opts.getBool(CONSIDER_EDGE_LABELS_KEY));
		edgeRouter.setReroutingEnabled(opts.getBool(REROUTING_KEY));
		
		// fifth: polyline routing settings
		edgeRouter.setPolylineRoutingEnabled(opts.getBool(ENABLE_POLYLINE_KEY));
		// The preferred segment length is applied even when polyline routing is off, because the
		// option value is read whether or not its item is enabled.
		edgeRouter.setPreferredPolylineSegmentLength(opts.getDouble(PREFERRED_SEGMENT_LENGTH_KEY));

		// last: duration
		int duration = opts.getInt(MAXIMAL_DURATION_KEY);
		// A duration of 0 maps to Long.MAX_VALUE; any other value is multiplied by 1000, so 30
		// gives 30000.
		if(duration == 0) {
			edgeRouter.setMaximalDuration(Long.MAX_VALUE);
		} else {
			edgeRouter.setMaximalDuration(duration * 1000);
		}
	}
}
