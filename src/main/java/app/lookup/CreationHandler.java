package app.lookup;

/** Edge configuration part: initialises a new edge. */
public interface CreationHandler {}
