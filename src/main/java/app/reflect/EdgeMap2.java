package app.reflect;

/** A map keyed by graph elements. */
public interface EdgeMap2 extends NodeMap {
}
