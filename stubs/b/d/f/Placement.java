// Replaces a class of an obfuscated library that can't be had: the placements of a tree node placer.
package b.d.f;

/**
 * Where a node placer puts the children; {@code j} and {@code k} are the ones the stages use.
 */
public enum Placement {
    j, k
}
