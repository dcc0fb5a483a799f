package app.lookup;

/** Edge part: paints the selection. */
public interface SelectionPainter {}
