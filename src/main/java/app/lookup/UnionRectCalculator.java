package app.lookup;

/** Edge part: computes the union of bounds. */
public interface UnionRectCalculator {}
