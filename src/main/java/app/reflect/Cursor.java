package app.reflect;

/**
 * A forward cursor that starts on the first element.
 */
public interface Cursor {
    /** True while the cursor is on an element. */
    boolean ok();

    /** Moves to the next element. */
    void next();

    /** The element the cursor is on. */
    Object current();

    default boolean hasNext() {
        return ok();
    }

    default boolean valid() {
        return ok();
    }

    default void advance() {
        next();
    }

    default Node node() {
        return (Node) current();
    }
}
