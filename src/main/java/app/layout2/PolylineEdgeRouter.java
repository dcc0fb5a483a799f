package app.layout2;

import b.d.ScopeKeys;
import app.layout.D;
import app.layout.a_2;
import app.layout.aq;
import app.layout.h;
import app.lookup.fh;
import b.h.af;
import b.h.bC;
import b.h.cA;
import b.h.l;

/**
 * Polyline router whose option set and filter handling mirror the parallel router; the option keys
 * below are the names stored in the handler.
 */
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
	 * Set in prepareGraph only when this router installed the provider, so restoreGraph never
	 * removes a provider that was already there.
	 */
	private boolean selectedEdgesFilterAdded;
	
	private boolean nodeEdgesFilterAdded;
	
	public PolylineEdgeRouter()
	{
		super(ROUTER_NAME);
		setOptionEnabled(true);
	}
	
	/**
	 * Defaults come from a fresh D instance, so they follow that class's own starting values.
	 */
	protected af createOptions()
	{
		af opts = new af(getModuleName());
		cA linker = new cA(opts);
		
		// get default options used by the polyline edge router
		D worker = new D();
		aq distances = worker.a_6();
		a_2 grid = worker.a_15();
		
		opts.a_21(LAYOUT_GROUP);	// begin layout group
		
		opts.a(SCOPE_GROUP, // select scope for the polyline router
				new String[] {SCOPE_ALL_VALUE, SCOPE_SELECTED_VALUE, SCOPE_NODES_VALUE},
				worker.a_9() == 0 ? 0 : 1);
		
		opts.a(STRATEGY_KEY, // allow choosing a strategy
			new String[] {STRATEGY_BALANCED_VALUE, STRATEGY_BENDS_VALUE, STRATEGY_CROSSINGS_VALUE}, 0);
		
		opts.a(MONOTONIC_KEY, // allow using a monotonic routing
			new String[] {MONOTONIC_NONE_VALUE, MONOTONIC_HORIZONTAL_VALUE, MONOTONIC_VERTICAL_VALUE, MONOTONIC_BOTH_VALUE},
			distances.a_5()); 
		
		// group two: edge + node distances
		bC group2 = new bC();
		group2.a("OptionGroup.title", DISTANCES_GROUP);
		
		// minimal edge to edge distance
		group2.a(opts.a(EDGE_TO_EDGE_DISTANCE_KEY, distances.a_4()));
		// minimal node-to-edge distance
		group2.a(opts.a(NODE_TO_EDGE_DISTANCE_KEY, worker.b_7()));
		// minimal node corner distance
		group2.a(opts.a(NODE_CORNER_DISTANCE_KEY, distances.c()));
		// minimal first segment length
		group2.a(opts.a(FIRST_SEGMENT_LENGTH_KEY, distances.b()));
		// minimal last segment length
		group2.a(opts.a(LAST_SEGMENT_LENGTH_KEY, distances.d()));
		
		// group three: grid settings
		bC group3 = new bC();
		group3.a("OptionGroup.title", GRID_GROUP);
		
		l gridOption = group3.a(opts.a(GRID_ENABLED_KEY, grid != null));
		// Falls back to 10.0 when no grid is set, so the spacing option always has a value even
		// while the grid is off.
		l gridSpacing = group3.a(opts.a(GRID_SPACING_KEY, grid != null ? grid.c() : 10.0));
		// Couples the spacing option to the grid flag being TRUE, the same pattern the polyline
		// options use below.
		linker.a(gridOption, Boolean.TRUE, gridSpacing);

		// consider node and edge labels?
		opts.a(CONSIDER_NODE_LABELS_KEY, worker.e());	
		opts.a(CONSIDER_EDGE_LABELS_KEY, worker.b_6());	
		
		// enable rerouting of edges
		opts.a(REROUTING_KEY, worker.d());
		
		// how long is the layout allowed to take?
		opts.a(MAXIMAL_DURATION_KEY, 0);
		
		// finish layout group and begin polyline group
		opts.a_21(POLYLINE_GROUP);
		
		l plEnabled = opts.a(ENABLE_POLYLINE_KEY, true);
		l plLength = opts.a(PREFERRED_SEGMENT_LENGTH_KEY, worker.a_8());
		linker.a(plEnabled, Boolean.TRUE, plLength);
		return opts;
	}
	
	protected void doLayout()
	{
		D router = new D();
		af opts = getOptionHandler();
		// apply settings
		applyRouterSettings(router, opts);
		
		// process graph
		fh graph = getGraph();
		prepareGraph(graph, opts);
		// The finally block removes the providers that prepareGraph added even when the layout
		// throws.
		try {
			launchLayouter(router);
		} finally {
			restoreGraph(graph, opts);
		}
		
		
	}
	
	protected void prepareGraph(fh graph, af opts)
	{
		if(SCOPE_SELECTED_VALUE.equals(opts.a_15(SCOPE_GROUP))) {
			// An existing provider under ScopeKeys.SELECTED_EDGES is left in place and reused, and the flag stays
			// false so it survives restoreGraph.
			selectedEdgesFilterAdded = graph.a(ScopeKeys.SELECTED_EDGES) == null;
			if(!selectedEdgesFilterAdded) {
				return;
			}
			graph.a(ScopeKeys.SELECTED_EDGES, new SelectedEdgesProvider(this, graph));
		}
		if(SCOPE_NODES_VALUE.equals(opts.a_15(SCOPE_GROUP))) {
			nodeEdgesFilterAdded = graph.a(ScopeKeys.EDGES_AT_SELECTED_NODES) == null;
			if(nodeEdgesFilterAdded) {
				graph.a(ScopeKeys.EDGES_AT_SELECTED_NODES, new SelectedNodesEdgeProvider(this, graph));
			}
		}
	}
	
	protected void restoreGraph(fh graph, af opts)
	{
		// The scope is read again here, so the option must not change between prepareGraph and
		// restoreGraph or an added provider stays behind.
		if(SCOPE_SELECTED_VALUE.equals(opts.a_15(SCOPE_GROUP))) {
			if(!selectedEdgesFilterAdded) {
				return;
			}
			selectedEdgesFilterAdded = false;
			graph.a_29(ScopeKeys.SELECTED_EDGES);
		}
		if(SCOPE_NODES_VALUE.equals(opts.a_15(SCOPE_GROUP))) {
			if(nodeEdgesFilterAdded) {
				nodeEdgesFilterAdded = false;
				graph.a_29(ScopeKeys.EDGES_AT_SELECTED_NODES);
			}
		}
	}
	
	/**
	 * Applies settings to the given polyline edge router.
	 */
	protected void applyRouterSettings(D edgeRouter, af opts)
	{
		// first: set edge routing scope
		String scope = opts.a_15(SCOPE_GROUP);
		// Nodes scope maps to 4 and all edges to 0; any other value, including selected edges,
		// maps to 2.
		if(SCOPE_NODES_VALUE.equals(scope)) {
			edgeRouter.a((byte) 4);
		} else if(SCOPE_ALL_VALUE.equals(scope)) {
			edgeRouter.a((byte) 0);
		} else {
			edgeRouter.a((byte) 2);
		}

		
		// second: set minimal distances
		aq distances = edgeRouter.a_6();
		String strategyValue = opts.a_15(STRATEGY_KEY);
		
		// b stays 3.0 for every strategy; only l varies: 1.0 for balanced, 0.0 for fewest bends,
		// 5.0 for fewest crossings.
		h padding = distances.a_6();
		if(strategyValue.equals(STRATEGY_BALANCED_VALUE)) {
			padding.b(3.0);
			padding.l(1.0);
		} else if(strategyValue.equals(STRATEGY_BENDS_VALUE)) {
			padding.b(3.0);
			padding.l(0.0);
		} else {
			padding.b(3.0);
			padding.l(5.0);
		}
		
		String monotonicValue = opts.a_15(MONOTONIC_KEY);
		// Both maps to 3, horizontal to 2, vertical to 1, and anything else to 0.
		if(monotonicValue.equals(MONOTONIC_BOTH_VALUE)) {
			distances.a((byte) 3);
		} else if(monotonicValue.equals(MONOTONIC_HORIZONTAL_VALUE)) {
			distances.a((byte) 2);
		} else if(monotonicValue.equals(MONOTONIC_VERTICAL_VALUE)) {
			distances.a((byte) 1);
		// case: no monotonic restriction
		} else {
			distances.a((byte) 0);
		}
		
		distances.b(opts.a_12(EDGE_TO_EDGE_DISTANCE_KEY));
		// This value is set on the router rather than on distances, matching where createOptions
		// read its default.
		edgeRouter.c_4(opts.a_12(NODE_TO_EDGE_DISTANCE_KEY));
		distances.d(opts.a_12(NODE_CORNER_DISTANCE_KEY));
		distances.a(opts.a_12(FIRST_SEGMENT_LENGTH_KEY));
		distances.c(opts.a_12(LAST_SEGMENT_LENGTH_KEY));
	
		// third: grid options
		boolean gridEnabled = opts.a_13(GRID_ENABLED_KEY);
		if(gridEnabled) {
			double gridSpacing = opts.a_12(GRID_SPACING_KEY);
			// The grid origin is fixed at 0,0 and only the spacing comes from the options; when
			// the grid is unchecked, null is passed instead.
			edgeRouter.a(new a_2(0.0, 0.0, gridSpacing));
		} else {
			edgeRouter.a((a_2) null);
		}
		
		// fourth: label options
		edgeRouter.c(opts.a_13(CONSIDER_NODE_LABELS_KEY));
		edgeRouter.d(opts.a_13(CONSIDER_EDGE_LABELS_KEY));
		edgeRouter.a(opts.a_13(REROUTING_KEY));
		
		// fifth: polyline routing settings
		edgeRouter.e(opts.a_13(ENABLE_POLYLINE_KEY));
		edgeRouter.a(opts.a_12(PREFERRED_SEGMENT_LENGTH_KEY));

		// last: duration
		int duration = opts.b_8(MAXIMAL_DURATION_KEY);
		// 0 keeps the router unbounded; any other value is multiplied by 1000, so 5 gives 5000.
		if(duration == 0) {
			edgeRouter.b(Long.MAX_VALUE);
		} else {
			edgeRouter.b(duration * 1000);
		}
	}
}
