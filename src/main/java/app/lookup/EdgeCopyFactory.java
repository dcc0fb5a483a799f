package app.lookup;

/** Edge part: copies an edge. */
public interface EdgeCopyFactory {}
