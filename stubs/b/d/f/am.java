// Replaces a class of an obfuscated library that can't be had: a tree node placer's settings, an alignment and a mode.
package b.d.f;

/**
 * A node placer: the alignment and the mode a tree layout reads for the nodes it is assigned to.
 */
public class am {
    private aB alignment;
    private int mode;

    public void a(final aB alignment) {
        this.alignment = alignment;
    }

    public void a(final int mode) {
        this.mode = mode;
    }

    public aB getAlignment() {
        return alignment;
    }

    public int getMode() {
        return mode;
    }
}
