package app.lookup;

/** Edge configuration part: tells whether a point is on the edge. */
public interface ContainsTest {}
