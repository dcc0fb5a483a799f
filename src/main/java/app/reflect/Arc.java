package app.reflect;

/**
 * A polyline; its elements are {@link app.geom.Point}s.
 */
public interface Arc {
    Object get(int index);
}
