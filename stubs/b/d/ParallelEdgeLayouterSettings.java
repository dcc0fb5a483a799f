// Replaces a class of an obfuscated library that can't be had: the settings of the parallel edge router b.d.ParallelEdgeLayouter.
package b.d;

/**
 * Settings of the parallel edge router, and the keys of the providers it reads.
 */
public class ParallelEdgeLayouterSettings {
    /** Key of the provider that marks the edges in scope; without one every edge is. */
    public static final Object SCOPE_KEY = "b.d.Y.k";
    /** Key of the provider that marks the master edges. */
    public static final Object MASTER_KEY = "b.d.Y.l";

    boolean adjustMaster = true;
    boolean directed;
    boolean adaptive = true;
    double lineDistance = 10;
    boolean joinEnds;
    double joinDistance = 20;

    /** Whether the master edge moves too, so the edges lie centred on its old route. */
    public void setAdjustMaster(boolean adjust) {
        adjustMaster = adjust;
    }

    /** Whether only edges of the same direction count as parallel. */
    public boolean isDirected() {
        return directed;
    }

    public void setDirected(boolean directed) {
        this.directed = directed;
    }

    /** Whether the line distance shrinks so that the edges fit beside the smaller end node. */
    public boolean isAdaptive() {
        return adaptive;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    /** The distance between neighbouring parallel edges. */
    public double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(int distance) {
        lineDistance = distance;
    }

    /** Whether the edges share the master's end points and fan out at the join distance. */
    public boolean isJoinEnds() {
        return joinEnds;
    }

    public void setJoinEnds(boolean join) {
        joinEnds = join;
    }

    /** The distance from the ends at which joined edges fan out. */
    public double getJoinDistance() {
        return joinDistance;
    }

    public void setJoinDistance(int distance) {
        joinDistance = distance;
    }
}
