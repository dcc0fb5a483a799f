/*
 * Adds writing to the read-only provider; put, setInt, setDouble and setBool all forward to set,
 * boxing primitives, so implementors supply only set.
 */
package app.reflect;

/**
 * A read/write map keyed by graph elements.
 */
public interface NodeMap extends DoubleColumn {
    void set(Object key, Object value);

    default void put(Object key, Object value) {
        set(key, value);
    }

    default void setInt(Object key, int value) {
        set(key, value);
    }

    default void setDouble(Object key, double value) {
        set(key, value);
    }

    default void setBool(Object key, boolean value) {
        set(key, value);
    }
}
