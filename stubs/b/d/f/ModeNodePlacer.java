// Replaces a class of an obfuscated library that can't be had: a tree node placer's settings, an alignment and a mode.
package b.d.f;

/**
 * A node placer: the alignment and the mode a tree layout reads for the nodes it is assigned to.
 */
public class ModeNodePlacer {
    private Alignment alignment;
    private int mode;

    public void setAlignment(final Alignment alignment) {
        this.alignment = alignment;
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public int getMode() {
        return mode;
    }
}
