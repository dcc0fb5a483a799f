// Replaces a class of an obfuscated library that can't be had: a tree node placer's settings, a placement and an alignment.
package b.d.f;

/**
 * A node placer: the placement (none by default) and the alignment a tree layout reads for the
 * nodes it is assigned to.
 */
public class NodePlacer {
    private final Placement placement;
    private Alignment alignment;

    public NodePlacer() {
        this(null);
    }

    public NodePlacer(final Placement placement) {
        this.placement = placement;
    }

    public void setAlignment(final Alignment alignment) {
        this.alignment = alignment;
    }

    public Placement getPlacement() {
        return placement;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
