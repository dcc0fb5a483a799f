// Replaces a class of an obfuscated library that can't be had: the spacing a tree layouter keeps between nodes.
package b.d.f;

/**
 * A spacer: the distance a tree layout keeps between nodes; no tree layouter of this program reads
 * it, so it is not kept.
 */
public class Spacer {
    public void setSpacing(final double spacing) {
    }
}
