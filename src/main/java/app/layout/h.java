package app.layout;

/**
 * The polyline router's penalties, in penalty points: the cost of a bend and of an edge crossing.
 */
public class h {
    double bend = 3;
    double crossing = 1;

    /** Sets the cost of a bend. */
    public void b(double cost) {
        bend = cost;
    }

    /** Sets the cost of crossing another edge. */
    public void l(double cost) {
        crossing = cost;
    }
}
