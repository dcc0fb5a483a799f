package app.lookup;

import app.reflect.DoubleColumn;

/** The data-provider registry under short names. */
public interface fh extends Lookup {
    default DoubleColumn a(final Object key) {
        return get(key);
    }

    default void a(final Object key, final DoubleColumn provider) {
        put(key, provider);
    }

    default void a_29(final Object key) {
        remove(key);
    }
}
