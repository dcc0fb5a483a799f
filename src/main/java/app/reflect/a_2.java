package app.reflect;

/** A map of selected nodes. */
public interface a_2 extends NodeMap {
}
