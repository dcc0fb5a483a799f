package app.reflect;

/** A map keyed by graph elements. */
public interface ElementMap extends NodeMap {
}
