package app.layout;

/**
 * The polyline router's minimal distances, monotonic restriction and penalties.
 */
public class PolylineDistances {
    byte monotonic;
    double edge = 3;
    double corner = 3;
    double first = 5;
    double last = 10;
    final PolylinePenalties penalties = new PolylinePenalties();

    /** The monotonic restriction: 0 none, 1 vertical, 2 horizontal, 3 both. */
    public int getMonotonicRestriction() {
        return monotonic;
    }

    public void setMonotonicRestriction(byte restriction) {
        monotonic = restriction;
    }

    /** The minimal distance between parallel segments of different edges. */
    public double getMinimalEdgeToEdgeDistance() {
        return edge;
    }

    public void setMinimalEdgeToEdgeDistance(double distance) {
        edge = distance;
    }

    /** The minimal distance of a bend from a node corner. */
    public double getMinimalNodeCornerDistance() {
        return corner;
    }

    public void setMinimalNodeCornerDistance(double distance) {
        corner = distance;
    }

    /** The minimal length of an edge's first segment. */
    public double getMinimalFirstSegmentLength() {
        return first;
    }

    public void setMinimalFirstSegmentLength(double length) {
        first = length;
    }

    /** The minimal length of an edge's last segment. */
    public double getMinimalLastSegmentLength() {
        return last;
    }

    public void setMinimalLastSegmentLength(double length) {
        last = length;
    }

    /** The bend and crossing penalties. */
    public PolylinePenalties getPenalties() {
        return penalties;
    }
}
