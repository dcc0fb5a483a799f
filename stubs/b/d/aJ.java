// Replaces a class of an obfuscated library that can't be had: the layout graph the tree stages configure.
package b.d;

/**
 * A layout graph; the same concept as {@link app.graph.EdgeTable}.
 */
public interface aJ extends app.graph.EdgeTable {
}
