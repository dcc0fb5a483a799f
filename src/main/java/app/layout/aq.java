package app.layout;

/**
 * The polyline router's minimal distances, monotonic restriction and penalties.
 */
public class aq {
    byte monotonic;
    double edge = 3;
    double corner = 3;
    double first = 5;
    double last = 10;
    final h penalties = new h();

    /** The monotonic restriction: 0 none, 1 vertical, 2 horizontal, 3 both. */
    public int a_5() {
        return monotonic;
    }

    public void a(byte restriction) {
        monotonic = restriction;
    }

    /** The minimal distance between parallel segments of different edges. */
    public double a_4() {
        return edge;
    }

    public void b(double distance) {
        edge = distance;
    }

    /** The minimal distance of a bend from a node corner. */
    public double c() {
        return corner;
    }

    public void d(double distance) {
        corner = distance;
    }

    /** The minimal length of an edge's first segment. */
    public double b() {
        return first;
    }

    public void a(double length) {
        first = length;
    }

    /** The minimal length of an edge's last segment. */
    public double d() {
        return last;
    }

    public void c(double length) {
        last = length;
    }

    /** The bend and crossing penalties. */
    public h a_6() {
        return penalties;
    }
}
