package app.lookup;

/** Edge configuration part: the edge's z-order. */
public interface LayerHandler {}
