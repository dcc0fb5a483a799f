package app.lookup;

/**
 * An edge view.
 */
public abstract class EdgeView extends EdgeRealizer {
}
