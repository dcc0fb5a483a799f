// Replaces a class of an obfuscated library that can't be had: the settings of the parallel edge router b.d.as.
package b.d;

/**
 * Settings of the parallel edge router, and the keys of the providers it reads.
 */
public class Y {
    /** Key of the provider that marks the edges in scope; without one every edge is. */
    public static final Object k = "b.d.Y.k";
    /** Key of the provider that marks the master edges. */
    public static final Object l = "b.d.Y.l";

    boolean adjustMaster = true;
    boolean directed;
    boolean adaptive = true;
    double lineDistance = 10;
    boolean joinEnds;
    double joinDistance = 20;

    /** Whether the master edge moves too, so the edges lie centred on its old route. */
    public void a(boolean adjust) {
        adjustMaster = adjust;
    }

    /** Whether only edges of the same direction count as parallel. */
    public boolean d() {
        return directed;
    }

    public void b(boolean directed) {
        this.directed = directed;
    }

    /** Whether the line distance shrinks so that the edges fit beside the smaller end node. */
    public boolean a_5() {
        return adaptive;
    }

    public void d(boolean adaptive) {
        this.adaptive = adaptive;
    }

    /** The distance between neighbouring parallel edges. */
    public double a_6() {
        return lineDistance;
    }

    public void b(int distance) {
        lineDistance = distance;
    }

    /** Whether the edges share the master's end points and fan out at the join distance. */
    public boolean c() {
        return joinEnds;
    }

    public void c(boolean join) {
        joinEnds = join;
    }

    /** The distance from the ends at which joined edges fan out. */
    public double b() {
        return joinDistance;
    }

    public void c(int distance) {
        joinDistance = distance;
    }
}
