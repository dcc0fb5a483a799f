package app.layout2;

import b.d.ParallelEdgeLayouterSettings;
import b.d.ParallelEdgeLayouter;
import app.lookup.GraphLookup;
import app.lookup.GraphSelections;
import app.option.OptionHandler;
import app.option.OptionDependencies;
import app.reflect.NodeMap;

/**
 * Parallel edge router: it translates options into ParallelEdgeLayouterSettings and swaps the scope and master
 * providers in around the layout run.
 */
public class ParallelEdgeRouter extends AbstractEdgeRouter
{
	private static final String ROUTER_NAME = "PARALLEL_EDGES";
	
	protected static final String SCOPE_GROUP = "SCOPE";
	protected static final String SCOPE_ALL_VALUE = "ALL_EDGES";
	protected static final String SCOPE_SELECTED_VALUE = "SELECTED_EDGES";
	protected static final String SCOPE_NODES_VALUE = "AT_SELECTED_NODES";
	
	protected static final String SELECTED_AS_MASTER_KEY = "USE_SELECTED_EDGES_AS_MASTER";
	
	protected static final String EDGE_DIRECTION_KEY = "CONSIDER_EDGE_DIRECTION";
	protected static final String ADAPTIVE_DISTANCE_KEY = "USE_ADAPTIVE_LINE_DISTANCE";
	protected static final String LINE_DISTANCE_KEY = "LINE_DISTANCE";
	protected static final String JOINS_ENDS_KEY = "JOINS_ENDS";
	protected static final String JOIN_DISTANCE_KEY = "JOIN_DISTANCE";
	
	
	/** Creates a parallel edge router runnable. */
	public ParallelEdgeRouter()
	{
		super(ROUTER_NAME);
	}
	
	public OptionHandler createOptions()
	{
		OptionHandler opts = new OptionHandler(getModuleName());
		OptionDependencies linker = new OptionDependencies(opts);
		
		ParallelEdgeLayouterSettings task = new ParallelEdgeLayouterSettings();
		
		opts.addEnum(SCOPE_GROUP, // select scope for the parallel edge router
				new String[] {SCOPE_ALL_VALUE, SCOPE_SELECTED_VALUE, SCOPE_NODES_VALUE}, 0);
		opts.addBool(SELECTED_AS_MASTER_KEY, false); 
		
		opts.addBool(EDGE_DIRECTION_KEY, task.isDirected());
		opts.addBool(ADAPTIVE_DISTANCE_KEY, task.isAdaptive()); // adaptive line distance
		// The int cast truncates the default, and the option is limited to 0..50; the join
		// distance below works the same way.
		opts.addInt(LINE_DISTANCE_KEY, (int) task.getLineDistance(),	0, 50);
		opts.addBool(JOINS_ENDS_KEY, task.isJoinEnds());
		opts.addInt(JOIN_DISTANCE_KEY, (int) task.getJoinDistance(), 0, 50);

		// The join distance depends on JOINS_ENDS being TRUE.
		linker.setEnabledOnValueEquals(JOINS_ENDS_KEY, Boolean.TRUE, JOIN_DISTANCE_KEY);
		return opts;
	}
	
	public void doLayout()
	{
		ParallelEdgeLayouter task = new ParallelEdgeSettings(this);
		task.isKeepMasterRoute();
		task.setKeepMasterRoute(true);

		// translate from options to settings
		OptionHandler opts = getOptionHandler();
		applyParallelSettings(task.getSettings(), opts);
		
		GraphLookup graph = getGraph();
		prepareGraph(graph, opts);
		// The finally block puts the backed-up providers back even if the layout fails.
		try {
			launchLayouter(task);
		} finally {
			restoreGraph(graph, opts);
		}
	}
	
	/**
	 * Sets up all filters used for this layout.
	 */
	protected void prepareGraph(GraphLookup graph, OptionHandler opts)
	{
		// 1. setup scope filter
		String scope = opts.getString(SCOPE_GROUP);
		if(scope.equals(SCOPE_NODES_VALUE)) {
			NodeMap marks = GraphSelections.createMarkMap(graph);
			// The current provider is backed up before it is overwritten, so restoreGraph can put
			// it back.
			backupDataProvider(graph, ParallelEdgeLayouterSettings.SCOPE_KEY);
			graph.put(ParallelEdgeLayouterSettings.SCOPE_KEY, new AtSelectedNodesProvider(this, marks));
		} else if(scope.equals(SCOPE_SELECTED_VALUE)) {
			backupDataProvider(graph, ParallelEdgeLayouterSettings.SCOPE_KEY);
			graph.put(ParallelEdgeLayouterSettings.SCOPE_KEY, GraphSelections.createSelectedEdgeProvider(graph));
		}
		
		// 2. selected edges as master?
		if(opts.getBool(SELECTED_AS_MASTER_KEY)) {
			backupDataProvider(graph, ParallelEdgeLayouterSettings.MASTER_KEY);
			graph.put(ParallelEdgeLayouterSettings.MASTER_KEY, GraphSelections.createSelectedEdgeProvider(graph));
		}
	}
	
	/**
	 * Restores the graph after an parallel edge layout.
	 */
	protected void restoreGraph(GraphLookup graph, OptionHandler opts)
	{
		// restore selected edges as master
		if(opts.getBool(SELECTED_AS_MASTER_KEY)) {
			// Restores run in the reverse order of prepareGraph, master first and scope second.
			restoreDataProvider(graph, ParallelEdgeLayouterSettings.MASTER_KEY);
		}
		
		// restore old filter scope
		String scope = opts.getString(SCOPE_GROUP);
		// Only these two scopes replaced SCOPE_KEY; the all-edges scope backed nothing up, so nothing is
		// restored for it.
		if(scope.equals(SCOPE_NODES_VALUE) || scope.equals(SCOPE_SELECTED_VALUE)) {
			restoreDataProvider(graph, ParallelEdgeLayouterSettings.SCOPE_KEY);
		}
	}
	
	/**
	 * Apply settings to the given task.
	 */
	protected void applyParallelSettings(ParallelEdgeLayouterSettings settings, OptionHandler opts)
	{
		// This flag is always false, whatever the options say.
		settings.setAdjustMaster(false);
		settings.setDirected(opts.getBool(EDGE_DIRECTION_KEY));
		settings.setAdaptive(opts.getBool(ADAPTIVE_DISTANCE_KEY));
		settings.setLineDistance(opts.getInt(LINE_DISTANCE_KEY));
		settings.setJoinEnds(opts.getBool(JOINS_ENDS_KEY));
		settings.setJoinDistance(opts.getInt(JOIN_DISTANCE_KEY));
	}
}
