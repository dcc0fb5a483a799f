// Replaces a class of an obfuscated library that can't be had: the tree layouter's settings; no tree layouter reads them here.
package b.d.f;

/**
 * The settings of a tree layout that the tree stages fill; no tree layouter of this program reads
 * them, so the spacer is not kept.
 */
public class TreeLayouter {
    public void setSpacer(final Spacer spacer) {
    }
}
