// Replaces a class of an obfuscated library that can't be had: a tree node placer's settings, a placement and an alignment.
package b.d.f;

/**
 * A node placer: the placement (none by default) and the alignment a tree layout reads for the
 * nodes it is assigned to.
 */
public class a_ {
    private final B placement;
    private aB alignment;

    public a_() {
        this(null);
    }

    public a_(final B placement) {
        this.placement = placement;
    }

    public void a(final aB alignment) {
        this.alignment = alignment;
    }

    public B getPlacement() {
        return placement;
    }

    public aB getAlignment() {
        return alignment;
    }
}
