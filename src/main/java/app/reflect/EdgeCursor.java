package app.reflect;

/**
 * A cursor over edges.
 */
public interface EdgeCursor extends Cursor {
    Edge current();

    default Edge edge() {
        return current();
    }
}
