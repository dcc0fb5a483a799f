package app.lookup;

/**
 * A node view.
 */
public abstract class NodeView extends BaseRealizer {
}
