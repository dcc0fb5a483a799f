package app.tree;

/**
 * A mouse event on a view's canvas: its AWT event id and its position in scene coordinates.
 */
public final class ViewEvent {
    private final int id;
    private final double x;
    private final double y;

    public ViewEvent(final int id, final double x, final double y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
