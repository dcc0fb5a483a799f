/*
 * Runs a node shuffler as a layout stage. createSettings declares three options, with defaults
 * taken from a fresh NodeShuffler, and runLayout reads them back to configure another shuffler.
 * runLayout copies the configured minimum distance into a per-node map registered on the graph,
 * turns the chosen overlap criterion name into a byte code, can chain a BendMover with the
 * shuffler, and executes the result through a LayoutRunner. The map is removed and disposed
 * afterwards whether or not execution succeeds.
 */
package app.layout2;

import app.layout.BendMover;
import app.layout.ChainedLayouter;
import app.layout.shuffle.LayoutRunner;
import app.layout.shuffle.NodeShuffler;
import app.lookup.ErrorUtils;
import app.options.Settings;
import app.reflect.Cursor;
import app.reflect.EdgeMap;
import app.reflect.ElementMap;

/** Layout stage that runs a node shuffler configured by its settings. */
public class ShuffleLayout extends AbstractEdgeRouter {

/** minimal node distance */
    private static final String MINIMAL_NODE_DISTANCE = "MINIMAL_NODE_DISTANCE";
/** should bend points be moved ? */
    private static final String MOVE_BENDS = "MOVE_BENDS";
/** criterion for horizontal overlaps */
    private static final String HORIZONTAL_OVERLAP_CRITERIUM = "HORIZONTAL_OVERLAP_CRITERIUM";
    private static final String SHORTEST_MOVE = "SHORTEST_MOVE";
    private static final String INTERSECTION_BOX = "INTERSECTION_BOX";
    private static final String NODE_CENTER = "NODE_CENTER";
    final String[] criteria =
        {SHORTEST_MOVE, INTERSECTION_BOX, NODE_CENTER};
    private static final String SHUFFLE_LAYOUT = "SHUFFLELAYOUT";
    private static final long seed = ErrorUtils.combine(917673744041417396l, 5825306635084151209l, null).derive(224743444641769L);

    /** create a new ShuffleLayout stage */
    public ShuffleLayout() {
        super(SHUFFLE_LAYOUT);
        final long seed2 = seed ^ 0x7f1a261a8762l;
    }

    /** create a new setting object for this stage */
    public Settings createSettings() {
        final long seed2 = seed ^ 0x521a38ec6aeel;
        NodeShuffler defaults = new NodeShuffler();

        Settings result = new Settings(getName());
        // The range is 0 to 200, and the default is the shuffler's own minimal distance truncated
        // by the int cast, so 12.7 becomes 12.
        result.addInt(MINIMAL_NODE_DISTANCE, (int) defaults.getMinimalNodeDistance(), 0, 200);
        result.addEnum(HORIZONTAL_OVERLAP_CRITERIUM, criteria, defaults.getOverlapCriterion());
        result.addBool(MOVE_BENDS, true);

        return result;
    }

    protected void runLayout() {
        final long seed2 = seed ^ 0x3c663e262c36l;
        boolean debug = LayoutModule.debug;
        Settings settings = getSettings();
        NodeShuffler o = new NodeShuffler();

        EdgeMap graph = getGraph();
        // The distance map holds one value per node, filled with the configured minimum. It is
        // registered under DISTANCE_MAP_KEY for the shuffler.
        ElementMap minDist = graph.createMap();
        graph.register(NodeShuffler.DISTANCE_MAP_KEY, minDist);

        double mnd = settings.getDouble(MINIMAL_NODE_DISTANCE);
        Cursor ec = graph.nodes();
        setup: {
            while (ec.ok()) {
                minDist.setDouble(ec.current(), mnd);
                ec.next();
                if (debug) break setup;
            }

            // The shuffler's own minimum is set to 0 and its distance map switched on, which
            // leaves the per-node values filled above as the configured spacing.
            o.setMinimalNodeDistance(0.0);
            o.setCompactionEnabled(false);
            o.setDistanceMapEnabled(true);
        }

        overlap: {
            // Outside debug mode the name maps to a code: INTERSECTION_BOX gives 0, NODE_CENTER
            // gives 1, and any other name, such as SHORTEST_MOVE, gives 2.
            if (settings.getString(HORIZONTAL_OVERLAP_CRITERIUM).equals(criteria[1])) {
                o.setOverlapCriterion((byte) 0);
                if (!debug) break overlap;
            }
            if (settings.getString(HORIZONTAL_OVERLAP_CRITERIUM).
                           equals(criteria[2])) {
                o.setOverlapCriterion((byte) 1);
                if (debug) {
                    o.setOverlapCriterion((byte) 2);
                }
            } else {
                o.setOverlapCriterion((byte) 2);
            }
        }

        try {
            LayoutRunner algo;
            if (settings.getBool(MOVE_BENDS)) {
                // With MOVE_BENDS set, a BendMover with argument 1.0 is chained with the shuffler,
                // and both run under one LayoutRunner.
                ChainedLayouter e = new ChainedLayouter(new BendMover(1.0),
                                                         o);
                algo = new LayoutRunner(e);
            } else {
                algo = new LayoutRunner(o);
            }
            execute(algo);
        } finally {
            graph.unregister(NodeShuffler.DISTANCE_MAP_KEY);
            graph.disposeMap(minDist);
        }
    }
}
