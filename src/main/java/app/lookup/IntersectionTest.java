package app.lookup;

/** Edge configuration part: tells whether the edge crosses a rectangle. */
public interface IntersectionTest {}
