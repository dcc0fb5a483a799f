package app.layout2;

/**
 * The base the layout modules extend.
 */
public abstract class AbstractEdgeRouter extends Flags {
    protected AbstractEdgeRouter(final String name) {
        super(name);
    }
}
