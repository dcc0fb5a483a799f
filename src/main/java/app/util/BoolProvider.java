package app.util;

import app.reflect.DoubleColumn;

/**
 * A data provider; subclasses override the reads they answer, the others are unsupported.
 */
public abstract class BoolProvider implements DoubleColumn {
    public Object get(final Object key) {
        throw new UnsupportedOperationException();
    }

    public boolean getBool(final Object key) {
        throw new UnsupportedOperationException();
    }

    public int getInt(final Object key) {
        throw new UnsupportedOperationException();
    }

    public double getDouble(final Object key) {
        throw new UnsupportedOperationException();
    }
}
