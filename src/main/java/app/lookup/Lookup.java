package app.lookup;

import app.reflect.DoubleColumn;

/** A registry of data providers by key. */
public interface Lookup {
    /** The provider registered under the key, or null. */
    DoubleColumn get(Object key);

    void put(Object key, DoubleColumn provider);

    void remove(Object key);
}
