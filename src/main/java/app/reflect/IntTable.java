package app.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * The map keyed by graph elements, backed by a hash map or by a given map.
 * A missing value reads as null, false or 0.
 */
public class IntTable implements ElementMap, app.graph.NodeMap {
    private final Map values;

    public IntTable() {
        this(new HashMap());
    }

    public IntTable(final Map values) {
        this.values = values;
    }

    public Object get(final Object key) {
        return values.get(key);
    }

    public boolean getBool(final Object key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public int getInt(final Object key) {
        final Object value = values.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public double getDouble(final Object key) {
        final Object value = values.get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    public void set(final Object key, final Object value) {
        values.put(key, value);
    }
}
