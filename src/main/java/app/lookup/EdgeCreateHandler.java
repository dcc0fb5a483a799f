package app.lookup;

/** Edge part: initialises a new edge, under a second name. */
public interface EdgeCreateHandler extends CreationHandler {}
