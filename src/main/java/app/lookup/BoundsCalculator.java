package app.lookup;

/** Edge configuration part: computes the edge's bounds. */
public interface BoundsCalculator {}
