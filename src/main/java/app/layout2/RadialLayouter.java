/*
 * Radial layout module: buildOptions declares choices and ranges with defaults read from a fresh
 * RadialSettings. Through OptionDependencies it links the smoothness option to the arc routing
 * choice and the bundling strength to the bundles choice. doLayout creates new RadialSettings,
 * lets applySettings turn the option strings into the byte codes and numbers the settings take,
 * and runs the layouter with them.
 */
package app.layout2;

import app.graph.BundleParams;
import app.graph.EdgeBundling;
import app.graph.radial.RadialSettings;
import app.option.ChoiceOption;
import app.option.LayoutOptions;
import app.option.NumberOption;
import app.option.OptionDependencies;

/**
 * Module for a radial layout with options for the center and layering strategies,
 * distances and the edge routing.
 */
public class RadialLayouter extends AbstractEdgeRouter {
	/**
	 * Bounds of the smoothness option; applySettings maps its value linearly onto child spacing.
	 */
	private static final int MAX_SMOOTHNESS = 10;
	private static final int MIN_SMOOTHNESS = 1;
	/**
	 * Code 4 is what applySettings stores for LAYERING_BFS, and buildOptions preselects
	 * LAYERING_BFS (index 0) when the settings report it; any other code preselects
	 * LAYERING_HIERARCHICAL.
	 */
	private static final int HIERARCHICAL_LAYERING = 4;

	// strings that are used as ids
	protected static final String RADIAL = "RADIAL";
	protected static final String GENERAL = "GENERAL";
	protected static final String CENTER_STRATEGY = "CENTER_STRATEGY";
	protected static final String CENTER_DIRECTED = "CENTER_DIRECTED";
	protected static final String CENTER_CENTRAL = "CENTER_CENTRAL";
	protected static final String CENTER_WEIGHTED_CENTRAL = "CENTER_WEIGHTED_CENTRAL";
	protected static final String CENTER_SELECTED = "CENTER_SELECTED";
	protected static final String LAYERING_STRATEGY = "LAYERING_STRATEGY";
	protected static final String LAYERING_BFS = "LAYERING_BFS";
	protected static final String LAYERING_HIERARCHICAL = "LAYERING_HIERARCHICAL";
	protected static final String MINIMAL_LAYER_DISTANCE = "MINIMAL_LAYER_DISTANCE";
	protected static final String MINIMAL_NODE_DISTANCE = "MINIMAL_NODE_DISTANCE";
	protected static final String MAXIMAL_CHILD_SECTOR_SIZE = "MAXIMAL_CHILD_SECTOR_SIZE";
	protected static final String EDGE_ROUTING_STRATEGY = "EDGE_ROUTING_STRATEGY";
	protected static final String EDGE_POLYLINE = "EDGE_POLYLINE";
	protected static final String EDGE_ARC = "EDGE_ARC";
	protected static final String EDGE_BUNDLES = "EDGE_BUNDLES";
	protected static final String EDGE_SMOOTHNESS = "EDGE_SMOOTHNESS";
	protected static final String CONSIDER_NODE_LABELS = "CONSIDER_NODE_LABELS";
	protected static final String EDGE_BUNDLING_STRENGTH = "EDGE_BUNDLING_STRENGTH";

	/**
	 * Creates an instance of this class with the "RADIAL" caption.
	 */
	public RadialLayouter() {
		super(RADIAL);
	}

	protected LayoutOptions buildOptions() {
		LayoutOptions op = new LayoutOptions(getName());
		OptionDependencies deps = new OptionDependencies(op);
		RadialSettings sets = new RadialSettings();
		
		op.addSection(GENERAL);

		// general
		op.addChoice(CENTER_STRATEGY, new String[]{CENTER_DIRECTED,
												   CENTER_CENTRAL,
												   CENTER_WEIGHTED_CENTRAL,
												   CENTER_SELECTED}, sets.getCenterStrategy());
		op.addChoice(LAYERING_STRATEGY, new String[]{LAYERING_BFS,
													 LAYERING_HIERARCHICAL}, sets.getLayering() == HIERARCHICAL_LAYERING ? 0 : 1);
		op.addInt(MINIMAL_LAYER_DISTANCE, (int)sets.getMinLayerDistance(), 1, 1000);
		op.addInt(MINIMAL_NODE_DISTANCE, (int)sets.getMinNodeDistance(), 0, 300);
		op.addInt(MAXIMAL_CHILD_SECTOR_SIZE, (int)sets.getMaxChildSectorSize(), 15, 360);
		
		// Routing code 1 preselects EDGE_POLYLINE and any other code preselects EDGE_ARC, so
		// EDGE_BUNDLES is never the default choice.
		ChoiceOption routing = op.addChoice(EDGE_ROUTING_STRATEGY, new String[]{EDGE_POLYLINE,
																				EDGE_ARC,
																				EDGE_BUNDLES}, sets.getEdgeRouting() == 1 ? 0 : 1);
		// The default inverts the spacing formula in applySettings: a settings value s gives (41 -
		// s) / 4, capped at 10 and truncated to int, so s = 37 gives 1 and s = 1 gives 10.
		NumberOption smoothness = op.addInt(EDGE_SMOOTHNESS, (int)Math.min(MAX_SMOOTHNESS, (1 + 10 * 4.0 - sets.getSmoothness()) / 4.0), MIN_SMOOTHNESS, MAX_SMOOTHNESS);
		deps.link(deps.condition(routing, EDGE_ARC), smoothness);
		NumberOption strength = op.addDouble(EDGE_BUNDLING_STRENGTH, 0.99, 0.0, 1.0);
		deps.link(deps.condition(routing, EDGE_BUNDLES), strength);
		op.addBoolean(CONSIDER_NODE_LABELS, sets.considerNodeLabels());

		return op;
	}
	
	protected void doLayout() {
		RadialSettings radialSettings = new RadialSettings();
		
		applySettings(radialSettings, getOptions());
		runLayouter(radialSettings);
	}

	protected void applySettings(RadialSettings radialSettings, LayoutOptions op) {
	    final boolean strict = LayoutModule.ENABLED;

		// Node distance is copied unchanged; buildOptions limits it to 0 through 300.
		radialSettings.setMinNodeDistance(op.getInt(MINIMAL_NODE_DISTANCE));
		
		// edge routing
		routing: {
			// Polyline stores routing code 1 and arc stores 5. For bundles, the routing code is
			// left as it is, and bundle parameters that are enabled and carry the chosen strength
			// are set on the bundling object of the settings.
			if(op.getString(EDGE_ROUTING_STRATEGY).equals(EDGE_POLYLINE)) {
				radialSettings.setEdgeRouting((byte) 1);
				if(!strict)
					break routing;
			}
			if(op.getString(EDGE_ROUTING_STRATEGY).equals(EDGE_ARC)) {
				radialSettings.setEdgeRouting((byte) 5);
				if(!strict)
					break routing;
			}
			if(op.getString(EDGE_ROUTING_STRATEGY).equals(EDGE_BUNDLES)) {
				EdgeBundling bundling = radialSettings.getBundling();
				BundleParams params = new BundleParams();

				params.setEnabled(true);
				bundling.setParams(params);
				bundling.setStrength(op.getDouble(EDGE_BUNDLING_STRENGTH));
			}
		}
		// map the smoothness range 1 - 10 to 37 - 1
		radialSettings.setChildSpacing(1 + (MAX_SMOOTHNESS - op.getInt(EDGE_SMOOTHNESS)) * 4);
		
		// some general settings
		radialSettings.setMinLayerDistance(op.getInt(MINIMAL_LAYER_DISTANCE));
		radialSettings.setMaxChildSectorSize(op.getInt(MAXIMAL_CHILD_SECTOR_SIZE));
		
		// root/center strategy
		center: {
			// A choice that matches none of the three tests, such as CENTER_DIRECTED, reaches the
			// final else and gets center code 0.
			if(op.getString(CENTER_STRATEGY).equals(CENTER_CENTRAL)) {
				radialSettings.setCenterStrategy((byte) 1);
				if(!strict)
					break center;
			}
			if(op.getString(CENTER_STRATEGY).equals(CENTER_WEIGHTED_CENTRAL)) {
				radialSettings.setCenterStrategy((byte) 2);
				if(!strict)
					break center;
			}
			if(op.getString(CENTER_STRATEGY).equals(CENTER_SELECTED)) {
				radialSettings.setCenterStrategy((byte) 3);
				if(strict) radialSettings.setCenterStrategy((byte) 0);
			}
			else
				radialSettings.setCenterStrategy((byte) 0);
		}
		
		// layering
		if(op.getString(LAYERING_STRATEGY).equals(LAYERING_HIERARCHICAL)) {
			// Hierarchical layering stores code 1; LAYERING_BFS or any other string takes the else
			// branch and stores code 4.
			radialSettings.setLayering((byte) 1);
			if(strict) radialSettings.setLayering((byte) HIERARCHICAL_LAYERING);
		}
		else
			radialSettings.setLayering((byte) HIERARCHICAL_LAYERING);
			
		// consider labels
		radialSettings.setConsiderLabels(op.getBool(CONSIDER_NODE_LABELS));
	}
}
