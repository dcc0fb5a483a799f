package app.layout2;

import java.util.EventObject;

/**
 * Tells a LayoutListener that a layout is done.
 */
public class LayoutEvent extends EventObject {
    public LayoutEvent(final Object source) {
        super(source);
    }
}
