package app.lookup;

/** Edge configuration part: paints the arrows. */
public interface ArrowPainter {}
