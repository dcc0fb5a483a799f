package app.util;

import app.reflect.IntTable;

import java.util.Map;

/**
 * Creates maps keyed by graph elements.
 */
public final class IntTableFactory {
    private IntTableFactory() {
    }

    /** A new hashed map. */
    public static IntTable create() {
        return new IntTable();
    }

    /** A new map that keeps its values in the given map. */
    public static IntTable create(final Map values) {
        return new IntTable(values);
    }
}
