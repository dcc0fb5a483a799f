// Replaces a class of an obfuscated library that can't be had: a node placer that splits the children between two placers.
package b.d.f;

/**
 * A node placer with a placement that hands one part of a node's children to a first placer and
 * the rest to a second.
 */
public class aj {
    private final B placement;
    private final a_ first;
    private final a_ second;

    public aj(final B placement, final a_ first, final a_ second) {
        this.placement = placement;
        this.first = first;
        this.second = second;
    }

    public B getPlacement() {
        return placement;
    }

    public a_ getFirst() {
        return first;
    }

    public a_ getSecond() {
        return second;
    }
}
