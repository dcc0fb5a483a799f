// Replaces a class of an obfuscated library that can't be had: it finds the root of a tree.
package b.a;

import app.algo.TreeUtils;
import app.reflect.EdgeMap;
import app.reflect.Node;

/**
 * Tree helpers.
 */
public final class ay {
    private ay() {
    }

    /** The root of the tree, see {@link TreeUtils#findRoot(EdgeMap)}. */
    public static Node c_3(final EdgeMap graph) {
        return TreeUtils.findRoot(graph);
    }
}
