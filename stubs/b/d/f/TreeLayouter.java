// Replaces a class of an obfuscated library that can't be had: the tree layouter's settings; here only the spacer.
package b.d.f;

/**
 * The settings of a tree layout that the tree stages fill; only the spacer is kept.
 */
public class TreeLayouter {
    private aU spacer;

    public void b(final aU spacer) {
        this.spacer = spacer;
    }

    public aU getSpacer() {
        return spacer;
    }
}
