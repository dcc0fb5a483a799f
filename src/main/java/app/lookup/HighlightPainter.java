package app.lookup;

/** Edge configuration part: paints the highlight. */
public interface HighlightPainter {}
