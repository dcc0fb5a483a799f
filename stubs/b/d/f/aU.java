// Replaces a class of an obfuscated library that can't be had: the spacing a tree layouter keeps between nodes.
package b.d.f;

/**
 * A spacer: the distance a tree layout keeps between nodes.
 */
public class aU {
    private double spacing;

    public void a(final double spacing) {
        this.spacing = spacing;
    }

    public double getSpacing() {
        return spacing;
    }
}
