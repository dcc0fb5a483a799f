/*
 * Wraps a graph transformer as a layout module whose options let the user mirror, rotate, scale or
 * translate the graph. createDefaultOptions builds the option handler and seeds most defaults from
 * the transformer's current settings. It puts each operation's parameters in a group that is
 * enabled only while that operation is selected. applyOptions copies every option back onto the
 * same transformer, can replace the rotation angle with a best-fit angle for the view's size, and
 * then launches the transformer. Because the transformer and the best-fit flag live in fields,
 * options built after a run start from the values last applied.
 */
package app.layout2;

import app.option.ConstraintManager;
import app.option.OptionGroup;

import java.awt.Dimension;

public class GraphTransformerModule extends AbstractEdgeRouter {

	private static final String TRANSLATE_X_OPTION = "TRANSLATE_X";
	private static final String TRANSLATE_Y_OPTION = "TRANSLATE_Y";
	private static final String SCALE_FACTOR_OPTION = "SCALE_FACTOR";
	private static final String ACT_ON_SELECTION_ONLY_OPTION = "ACT_ON_SELECTION_ONLY";
	private static final String SCALE_NODE_SIZE_OPTION = "SCALE_NODE_SIZE";
	private static final String APPLY_BEST_FIT_ROTATION_OPTION = "APPLY_BEST_FIT_ROTATION";
	private static final String ROTATION_ANGLE_OPTION = "ROTATION_ANGLE";
	private static final String OPERATION_OPTION = "OPERATION";

	private static final String GRAPH_TRANSFORMER_KEY = "GRAPH_TRANSFORMER";

	private static final String TRANSLATE_OPERATION = "TRANSLATE";
	private static final String SCALE_OPERATION = "SCALE";
	private static final String ROTATE_OPERATION = "ROTATE";
	private static final String MIRROR_Y_OPERATION = "MIRROR_ON_Y-AXIS";
	private static final String MIRROR_X_OPERATION = "MIRROR_ON_X-AXIS";
	/**
	 * The order of this array fixes the order of choices in the operation enum, and applyOptions
	 * compares the selected string against ROTATE_OPERATION.
	 */
	private static String[] operationNames;
	private app.layout.transform.GraphTransformer transformer;
	private boolean bestFitRotationApplied;

	static {
		operationNames = new String[]{MIRROR_X_OPERATION, MIRROR_Y_OPERATION, ROTATE_OPERATION, SCALE_OPERATION, TRANSLATE_OPERATION};
	}

	public GraphTransformerModule() {
		super(GRAPH_TRANSFORMER_KEY);
		transformer = new app.layout.transform.GraphTransformer();

		bestFitRotationApplied = false;
	}

	public app.option.OptionHandler createDefaultOptions() {
		app.option.OptionHandler options = new app.option.OptionHandler(this.getName());
		options.addEnum(OPERATION_OPTION, operationNames, transformer.getOperation());
		ConstraintManager operationOptions = new ConstraintManager(options);

		options.addBool(ACT_ON_SELECTION_ONLY_OPTION, false);

		OptionGroup rotation = new OptionGroup();
		// The rotation group is enabled only while OPERATION equals ROTATE, and the scale and
		// translation groups below follow the same pattern.
		operationOptions.setEnabledOnValueEquals(OPERATION_OPTION, ROTATE_OPERATION, rotation);
		rotation.setAttribute("OptionGroup.title", ROTATE_OPERATION);
		// The transformer's angle is truncated to an int for the default, and the user may enter
		// any value from -360 to 360.
		rotation.addItem(options.addInt(ROTATION_ANGLE_OPTION, (int)transformer.getRotationAngle(), -360, 360));
		rotation.addItem(options.addBool(APPLY_BEST_FIT_ROTATION_OPTION, bestFitRotationApplied));

		OptionGroup scaling = new OptionGroup();
		operationOptions.setEnabledOnValueEquals(OPERATION_OPTION, SCALE_OPERATION, scaling);
		scaling.setAttribute("OptionGroup.title", SCALE_OPERATION);
		scaling.addItem(options.addDoubleRange(SCALE_FACTOR_OPTION, transformer.getScaleFactor(), 0.1, 10.0));
		scaling.addItem(options.addBool(SCALE_NODE_SIZE_OPTION, transformer.isScaleNodeSize()));

		OptionGroup translation = new OptionGroup();
		operationOptions.setEnabledOnValueEquals(OPERATION_OPTION, TRANSLATE_OPERATION, translation);
		translation.setAttribute("OptionGroup.title", TRANSLATE_OPERATION);
		translation.addItem(options.addDouble(TRANSLATE_X_OPTION, transformer.getTranslateX()));
		translation.addItem(options.addDouble(TRANSLATE_Y_OPTION, transformer.getTranslateY()));

		return options;
	}

	public void applyOptions() {
		app.option.OptionHandler options = this.getOptionHandler();
		transformer.setOperation(options.getEnum(OPERATION_OPTION));
		transformer.setRotationAngle(options.getInt(ROTATION_ANGLE_OPTION));
		transformer.setScaleFactor(options.getDouble(SCALE_FACTOR_OPTION));
		transformer.setScaleNodeSize(options.getBool(SCALE_NODE_SIZE_OPTION));
		transformer.setTranslateX(options.getDouble(TRANSLATE_X_OPTION));
		transformer.setTranslateY(options.getDouble(TRANSLATE_Y_OPTION));
		transformer.setActOnSelectionOnly(options.getBool(ACT_ON_SELECTION_ONLY_OPTION));
		// Best fit needs both the checkbox and the rotate operation, so with any other operation
		// the checkbox has no effect.
		boolean rotate = options.getBool(APPLY_BEST_FIT_ROTATION_OPTION)
				&& options.getString(OPERATION_OPTION).equals(ROTATE_OPERATION);
		// Without a view there is no size to fit against, so the angle typed in above stays in
		// effect.
		if (!rotate || (this.getView() == null)) {
			bestFitRotationApplied = false;
		} else {
			bestFitRotationApplied = true;
			Dimension size = this.getView().getSize();
			// This replaces the angle set from ROTATION_ANGLE with one computed from the graph and
			// the view's current width and height.
			transformer.setRotationAngle(app.layout.transform.GraphTransformer.findBestFitRotationAngle(this.getGraph(), size.width, size.height));
			// In debug mode the flag is cleared again, so options built later show best fit
			// unchecked even though it was just used.
			if (LayoutModule.debug) {
				bestFitRotationApplied = false;
			}
		}

		// Runs the shared transformer, so its settings carry over into later runs.
		this.launchLayouter(this.transformer);
	}
}
