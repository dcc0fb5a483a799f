package app.lookup;

/** Key of one part of a node realizer configuration. */
public interface d0 {}
