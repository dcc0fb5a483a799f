/*
 * Builds the options for an orthogonal edge-routing layout and, when run, turns the chosen options
 * into a RoutingSettings that holds either a pattern-path or a shortest-path router plus shared
 * RouterParameters. Option defaults come from the algorithm that a freshly built RoutingSettings
 * carries, with fixed fallback values otherwise. executeLayout configures routing, installs a
 * scope filter under RoutingSettings.ROUTING_KEY when the lookup has none, calls runRouter, and
 * removes that filter in a finally block. The listenerAttached field carries state from install to
 * remove, so the two calls must be paired on the same instance.
 */
package app.layout2;

import app.graph.RouterAlgorithm;
import app.graph.route.PatternPathRouter;
import app.graph.route.RouterParameters;
import app.graph.route.RoutingSettings;
import app.graph.route.ShortestPathRouter;
import app.lookup.Lookup;
import app.option.OptionDependency;
import app.option.OptionGroup;
import app.option.OptionItem;
import app.option.OptionProperty;
import app.option.OptionSet;

public class ChannelEdgeRouter extends AbstractEdgeRouter {
	
	/**
	 * These strings are used both as option names and as choice values, and the configure methods
	 * read options back by the same constants, so a renamed key must stay consistent across
	 * building and reading.
	 */
	protected static final String algorithmId = "CHANNEL_EDGE_ROUTER";

	protected static final String layoutOptionsGroup = "LAYOUT_OPTIONS";

	protected static final String pathFinder = "PATHFINDER";

	protected static final String orthogonalPatternPathFinder = "ORTHOGONAL_PATTERN_PATH_FINDER";

	protected static final String orthogonalShortestPathFinder = "ORTHOGONAL_SHORTESTPATH_PATH_FINDER";

	protected static final String scope = "SCOPE";

	protected static final String scopeAllEdges = "SCOPE_ALL_EDGES";

	protected static final String scopeSelectedEdges = "SCOPE_SELECTED_EDGES";

	protected static final String scopeAtSelectedNodes = "SCOPE_AT_SELECTED_NODES";

	protected static final String minimumDistance = "MINIMUM_DISTANCE";

	protected static final String activateGridRouting = "ACTIVATE_GRID_ROUTING";

	protected static final String gridSpacing = "GRID_SPACING";

	protected static final String cost = "COST";

	protected static final String bendCostFactor = "BEND_COST_FACTOR";

	protected static final String edgeCrossingCost = "EDGE_CROSSING_COST";

	protected static final String nodeCrossingCost = "NODE_CROSSING_COST";
	
	public ChannelEdgeRouter() {
		super(algorithmId);
		// Marks this layout as able to process edges.
		this.setSupportsEdges(true);
	}
	
	@Override
	protected OptionSet buildLayoutOptions() {

		OptionSet options = new OptionSet(getName());

		// Dependencies registered below enable or disable an item according to the value of
		// another item in this same option set.
		OptionDependency dependencies = new OptionDependency(options);

		// determine the default values for the parameters
		double defaultMinimumDistance;
		boolean defaultActivateGridRouting;
		double defaultGridSpacing;
		double defaultBendCostFactor;
		double defaultEdgeCrossingCost;
		double defaultNodeCrossingCost;

		// Get default routing options
		RoutingSettings defaultRoutingSettings = new RoutingSettings();
		// Only the pattern router exposes all six values; for the shortest-path router the three
		// cost defaults are fixed here instead.
		if (defaultRoutingSettings.getAlgorithm() instanceof PatternPathRouter) {
			PatternPathRouter router = (PatternPathRouter) defaultRoutingSettings
					.getAlgorithm();

			defaultMinimumDistance = router.getMinimumDistance();
			defaultActivateGridRouting = router.isActivateGrid();
			defaultGridSpacing = router.getGridSpacing();
			defaultBendCostFactor = router.getBendCostFactor();
			defaultEdgeCrossingCost = router.getEdgeCrossingCost();
			defaultNodeCrossingCost = router.getNodeCrossingCost();
		} else if (defaultRoutingSettings.getAlgorithm() instanceof ShortestPathRouter) {
			ShortestPathRouter router = (ShortestPathRouter)defaultRoutingSettings.getAlgorithm();

			defaultMinimumDistance = router.getMinimumDistance();
			defaultActivateGridRouting = router.isActivateGrid();
			defaultGridSpacing = router.getGridSpacing();
			defaultBendCostFactor = 1.0;
			defaultEdgeCrossingCost = 5;
			defaultNodeCrossingCost = 50.0;
		} else {
			// Used when the default algorithm is neither router type.
			defaultMinimumDistance = 10.0;
			defaultActivateGridRouting = true;
			defaultGridSpacing = 20.0;
			defaultBendCostFactor = 1.0;
			defaultEdgeCrossingCost = 5.0;
			defaultNodeCrossingCost = 20.0;
		}
		// Drives both the default path-finder index and whether the minimum distance gets a lower
		// bound.
		boolean shortestPathSelected = defaultRoutingSettings.getAlgorithm() instanceof ShortestPathRouter;
		// create option values
		int defaultPathFinder = shortestPathSelected ? 1 : 0;

		// Index 0 selects scopeAllEdges.
		int defaultScope = 0;

		// create option items
		OptionGroup mainOptionGroup = new OptionGroup();
		mainOptionGroup.setProperty("OptionGroup.title", layoutOptionsGroup);

		// Choice order matters: index 0 is the pattern finder and index 1 the shortest-path
		// finder, matching defaultPathFinder.
		OptionItem pathFinderOI = mainOptionGroup.add(options
				.createChoice(
						pathFinder,
						new String[] { orthogonalPatternPathFinder,orthogonalShortestPathFinder },
						defaultPathFinder));

		mainOptionGroup.add(options.createChoice(scope, new String[] {
			scopeAllEdges, scopeSelectedEdges, scopeAtSelectedNodes },
				defaultScope));

		OptionItem minimumDistanceOI = mainOptionGroup
				.add(options.createNumber(minimumDistance,
						defaultMinimumDistance));
		// The 4.0 bound is set only when the default algorithm is the shortest-path router, and
		// does not change if the user later switches the path-finder choice.
		if (shortestPathSelected)
			minimumDistanceOI.setProperty(OptionProperty.LOWER_BOUND,
					new Double(4.0));

		OptionItem activateGridOI = mainOptionGroup.add(options.createBoolean(
				activateGridRouting, defaultActivateGridRouting));
		OptionItem gridSpacingOI = mainOptionGroup.add(options
				.createNumber(gridSpacing, defaultGridSpacing));
		gridSpacingOI.setProperty(OptionProperty.LOWER_BOUND, new Double(2.0));

		// Grid spacing stays enabled only while grid routing is true.
		dependencies.addDependency(activateGridOI, Boolean.TRUE,
				gridSpacingOI);

		OptionGroup costGroup = new OptionGroup();
		costGroup.setProperty("OptionGroup.title", cost);

		OptionItem bendCostFactorOI = costGroup.add(options.createNumber(
				bendCostFactor, defaultBendCostFactor));

		OptionItem edgeCrossingCostOI = costGroup.add(options
				.createNumber(edgeCrossingCost, defaultEdgeCrossingCost));
		OptionItem nodeCrossingCostOI = costGroup.add(options
				.createNumber(nodeCrossingCost, defaultNodeCrossingCost));

		// All three cost items are enabled only while the pattern finder is selected;
		// configureShortestPathRouter still reads the edge-crossing value regardless of this
		// dependency.
		dependencies.addDependency(pathFinderOI, orthogonalPatternPathFinder,
				bendCostFactorOI);
		dependencies.addDependency(pathFinderOI, orthogonalPatternPathFinder,
				edgeCrossingCostOI);
		dependencies.addDependency(pathFinderOI, orthogonalPatternPathFinder,
				nodeCrossingCostOI);

		return options;
	}


	/**
	 * Executes the layout algorithm.
	 */
	protected void executeLayout() {
		// A new settings object is built on each run, so options changed between runs take effect
		// the next time.
		RoutingSettings routingSettings = new RoutingSettings();

		OptionSet options = getOptions();
		configureRouting(routingSettings, options);

		Lookup lookup = getLookup();
		// Installed after routing is configured and removed in finally, so the filter leaves the
		// lookup even when runRouter throws.
		installScopeListener(lookup, options);

		try {
			runRouter(routingSettings);
		} finally {
			removeScopeListener(lookup, options);
		}
	}

	/**
	 * Set when installScopeListener registered the scope filter itself.
	 */
	private boolean listenerAttached;
	
	/**
	 * Checks if a scope listener is needed and installs it in the
	 * lookup. A scope listener is only installed if another one has not been
	 * installed yet.
	 * 
	 * @param lookup
	 *            The lookup of the current layout algorithm.
	 * @param options
	 *            The layout options.
	 */
	protected void installScopeListener(Lookup lookup, OptionSet options) {
		// register filter if necessary
		listenerAttached = lookup.get(RoutingSettings.ROUTING_KEY) == null;
		// True only when this call found no filter under the key; a filter already present is left
		// untouched here and is also not removed by removeScopeListener.
		if (listenerAttached) {
			// Any scope string other than the first two falls through to the edge-endpoint filter.
			if (options.getString(scope).equals(scopeAllEdges)) {
				// scope: all edges
				lookup.put(RoutingSettings.ROUTING_KEY,
						new AlwaysTrueFilter(this));
			} else if (options.getString(scope).equals(scopeSelectedEdges)) {
				// scope: selected edges
				lookup.put(RoutingSettings.ROUTING_KEY,
						new NodeInGraphFilter(this, lookup));
			} else {
				// scope: edges at selected nodes
				lookup.put(RoutingSettings.ROUTING_KEY,
						new EdgeEndpointFilter(this, lookup));
			}
		}
	}

	/**
	 * Removes a previously installed scope listener.
	 * 
	 * @param lookup
	 *            The lookup of the current layout algorithm.
	 * @param options
	 *            The layout options.
	 */
	protected void removeScopeListener(Lookup lookup, OptionSet options) {
		// The flag is cleared before removal, so a second call without a new install does nothing.
		if (listenerAttached) {
			listenerAttached = false;
			lookup.remove(RoutingSettings.ROUTING_KEY);
		}
	}

	/**
	 * Sets a router and related options to the parameter routingSettings
	 * object.
	 * 
	 * @param routingSettings
	 *            the routing settings that will be filled by this method
	 * @param options
	 *            the layout options currently in use
	 * 
	 */
	protected void configureRouting(RoutingSettings routingSettings,
			OptionSet options) {
		// set router
		RouterAlgorithm router = null;
		// Any path-finder value other than the pattern string selects the shortest-path router.
		if (options.getString(pathFinder).equals(orthogonalPatternPathFinder)) {
			PatternPathRouter pathRouter = new PatternPathRouter();
			configurePatternPathRouter(pathRouter, options);
			router = pathRouter;
		} else {
			ShortestPathRouter pathRouter = new ShortestPathRouter();
			configureShortestPathRouter(pathRouter, options);
			router = pathRouter;
		}
		routingSettings.setAlgorithm(router);

		// set parameters
		RouterParameters parameters = new RouterParameters();
		// The minimum distance, grid flag and spacing set here repeat what the configure helpers
		// already set on the router itself, and both read the same options.
		parameters.setKey(RoutingSettings.ROUTING_KEY);
		parameters.setMinimumDistance(options.getDouble(minimumDistance));
		parameters.setActivateGrid(options.getBoolean(activateGridRouting));
		parameters.setGridSpacing(options.getDouble(gridSpacing));
		routingSettings.setParameters(parameters);
	}

	private void configureShortestPathRouter(ShortestPathRouter pathRouter,
			OptionSet options) {
		pathRouter.setKey(RoutingSettings.ROUTING_KEY);
		// The int cast truncates the option value, so a minimum distance of 12.7 becomes 12; grid
		// spacing below is cut the same way.
		pathRouter.setMinimumDistance((int) options.getDouble(minimumDistance));
		pathRouter.setActivateGrid(options.getBoolean(activateGridRouting));
		pathRouter.setGridSpacing((int) options.getDouble(gridSpacing));
		// Only the edge-crossing cost is passed on; the bend and node costs are not applied to
		// this router.
		pathRouter.setEdgeCrossingCost(options.getDouble(edgeCrossingCost));
	}

	private void configurePatternPathRouter(PatternPathRouter pathRouter,
			OptionSet options) {
		pathRouter.setKey(RoutingSettings.ROUTING_KEY);
		pathRouter.setMinimumDistance(options.getDouble(minimumDistance));
		pathRouter.setActivateGrid(options.getBoolean(activateGridRouting));

		pathRouter.setGridSpacing(options.getDouble(gridSpacing));
		pathRouter.setBendCostFactor(options.getDouble(bendCostFactor));
		pathRouter.setEdgeCrossingCost(options.getDouble(edgeCrossingCost));
		pathRouter.setNodeCrossingCost(options.getDouble(nodeCrossingCost));
		// The bend penalty is fixed at 0 and is not driven by any option, so bends are weighted
		// only through the bend cost factor set above.
		pathRouter.setBendPenalty(0);
	}

}
