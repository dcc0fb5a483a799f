// Replaces a class of an obfuscated library that can't be had: a node placer that splits the children between two placers.
package b.d.f;

/**
 * A node placer with a placement that hands one part of a node's children to a first placer and
 * the rest to a second.
 */
public class SplitNodePlacer {
    private final Placement placement;
    private final NodePlacer first;
    private final NodePlacer second;

    public SplitNodePlacer(final Placement placement, final NodePlacer first, final NodePlacer second) {
        this.placement = placement;
        this.first = first;
        this.second = second;
    }

    public Placement getPlacement() {
        return placement;
    }

    public NodePlacer getFirst() {
        return first;
    }

    public NodePlacer getSecond() {
        return second;
    }
}
