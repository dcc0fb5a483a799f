package app.layout2;

/**
 * The base the layout modules extend; a module owns the scope filters it makes.
 */
public abstract class AbstractEdgeRouter extends LayoutModule implements FilterFactory {
    protected AbstractEdgeRouter(final String name) {
        super(name);
    }
}
