package app.layout;

/**
 * The polyline router's penalties, in penalty points: the cost of a bend and of an edge crossing.
 */
public class PolylinePenalties {
    double bend = 3;
    double crossing = 1;

    /** Sets the cost of a bend. */
    public void setBendPenalty(double cost) {
        bend = cost;
    }

    /** Sets the cost of crossing another edge. */
    public void setCrossingPenalty(double cost) {
        crossing = cost;
    }
}
