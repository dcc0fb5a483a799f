package app.layout;

/**
 * A grid for the polyline router: its origin and the spacing of its lines.
 */
public class PolylineGrid {
    final double x;
    final double y;
    final double spacing;

    public PolylineGrid(double x, double y, double spacing) {
        this.x = x;
        this.y = y;
        this.spacing = spacing;
    }

    /** The spacing of the grid lines. */
    public double getSpacing() {
        return spacing;
    }
}
