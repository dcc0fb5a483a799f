package app.util;

import app.reflect.NodeMap;

/**
 * A write-only map: every value written is handed to {@link #accept}; reads are unsupported.
 */
public abstract class BinaryProcedure extends BoolProvider implements NodeMap {
    public abstract void accept(Object key, Object value);

    public void set(final Object key, final Object value) {
        accept(key, value);
    }
}
