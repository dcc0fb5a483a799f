package app.reflect;

/**
 * A read-only data provider keyed by graph elements.
 */
public interface DoubleColumn {
    /** The stored value, or null. */
    Object get(Object key);

    boolean getBool(Object key);

    int getInt(Object key);

    double getDouble(Object key);
}
