// Replaces a class of an obfuscated library that can't be had: the keys of the per-edge port constraint maps.
package b.d;

import app.graph.Bound;

/**
 * Keys under which a graph holds the port constraints of the edges' source and target ends.
 */
public final class GraphKeys {
    public static final Object SOURCE_PORTS = Bound.SOURCE;
    public static final Object TARGET_PORTS = Bound.TARGET;

    private GraphKeys() {
    }
}
