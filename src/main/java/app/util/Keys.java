package app.util;

import java.util.List;

/**
 * Keys derived from ids.
 */
public final class Keys {
    private Keys() {
    }

    /** The key under which the defaults of the stage with this id are stored; equal ids give equal keys. */
    public static Object forId(final Object id) {
        return List.of(Keys.class, id);
    }
}
