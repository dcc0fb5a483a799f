// Replaces a class of an obfuscated library that can't be had: the keys of the polyline router's scope providers.
package b.d;

/**
 * Keys under which the polyline router finds the providers of its scope.
 */
public final class ScopeKeys {
    /** Key of the provider that marks the selected edges. */
    public static final Object SELECTED_EDGES = "b.d.bj.c_2";
    /** Key of the provider that marks the edges at selected nodes. */
    public static final Object EDGES_AT_SELECTED_NODES = "b.d.bj.d_2";

    private ScopeKeys() {
    }
}
