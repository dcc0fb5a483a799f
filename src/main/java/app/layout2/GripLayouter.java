/*
 * Exposes the GRIP layout algorithm as a module with options for edge length, round counts,
 * temperature, node-size awareness, determinism and threading. createDefaultOptions reads its
 * defaults from a fresh algorithm instance and bounds each integer option. applyOptions builds
 * another fresh instance from the chosen values and launches it, so no algorithm state is kept
 * between runs.
 */
package app.layout2;

public class GripLayouter
    extends AbstractEdgeRouter
{
    private static final String ALGORITHM_KEY = "GRIP";
    private static final String MULTI_THREADING_OPTION = "ALLOW_MULTI_THREADING";
    private static final String DETERMINISTIC_OPTION = "DETERMINISTIC_MODE";
    private static final String SMART_PLACEMENT_OPTION = "SMART_INITIAL_PLACEMENT";
    private static final String NODE_SIZES_OPTION = "USE_NODE_SIZES";
    private static final String INITIAL_TEMPERATURE_OPTION = "INITIAL_TEMPERATURE";
    private static final String FINAL_ROUNDS_OPTION = "FINAL_ROUNDS";
    private static final String INITIAL_ROUNDS_OPTION = "INITIAL_ROUNDS";
    private static final String EDGE_LENGTH_OPTION = "PREFERRED_EDGE_LENGTH";
    
    public GripLayouter() {
        super("GRIP");
    }
    
    public app.option.OptionHandler createDefaultOptions() {
        final app.option.OptionHandler options = new app.option.OptionHandler(this.getName());
        // This instance is used only to read default values and is discarded once the options are
        // built.
        final app.layout.grip.GripLayoutAlgorithm m = new app.layout.grip.GripLayoutAlgorithm();
        options.addInt("PREFERRED_EDGE_LENGTH", m.getPreferredEdgeLength(), 5, 300);
        options.addInt("INITIAL_ROUNDS", m.getInitialRounds(), 5, 50);
        options.addInt("FINAL_ROUNDS", m.getFinalRounds(), 0, 100);
        options.addInt("INITIAL_TEMPERATURE", m.getInitialTemperature(), 5, 30);
        options.addBool("USE_NODE_SIZES", m.isNodeSizeAware());
        options.addBool("DETERMINISTIC_MODE", m.isDeterministic());
        // The threading default is fixed to true rather than read from the algorithm.
        options.addBool("ALLOW_MULTI_THREADING", true);
        return options;
    }
    
    public void applyOptions() {
        final app.option.OptionHandler options = this.getOptionHandler();
        final app.layout.grip.GripLayoutAlgorithm m = new app.layout.grip.GripLayoutAlgorithm();
        m.setPreferredEdgeLength(options.getInt("PREFERRED_EDGE_LENGTH"));
        m.setInitialRounds(options.getInt("INITIAL_ROUNDS"));
        m.setFinalRounds(options.getInt("FINAL_ROUNDS"));
        m.setInitialTemperature(options.getInt("INITIAL_TEMPERATURE"));
        // Smart initial placement is always enabled, and no option controls it.
        m.setSmartInitialPlacement(true);
        m.setNodeSizeAware(options.getBool("USE_NODE_SIZES"));
        m.setDeterministic(options.getBool("DETERMINISTIC_MODE"));
        m.setMultiThreadingAllowed(options.getBool("ALLOW_MULTI_THREADING"));
        // The component layouter style is fixed to this byte code on every run.
        m.getComponentLayouter().setStyle((byte)8);
        this.launchLayouter(m);
    }
}
