package app.lookup;

/** Edge configuration part: paints the edge line. */
public interface EdgePainter {}
