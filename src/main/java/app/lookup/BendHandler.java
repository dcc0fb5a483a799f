package app.lookup;

/** Edge configuration part: creates, moves and removes bends. */
public interface BendHandler {}
