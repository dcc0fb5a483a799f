// Replaces a class of an obfuscated library that can't be had: the alignments of a tree node placer.
package b.d.f;

/**
 * How a node placer aligns a parent with its children; {@code f} is the one the stages use.
 */
public enum Alignment {
    f
}
