package app.lookup;

import java.util.EventObject;

/** The event a {@link Handler} handles. */
public class HandlerEvent extends EventObject {
    public HandlerEvent(final Object source) {
        super(source);
    }
}
