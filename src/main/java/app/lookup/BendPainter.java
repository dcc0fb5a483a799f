package app.lookup;

/** Edge configuration part: paints the bends. */
public interface BendPainter {}
