package app.lookup;

/** Edge configuration part: reacts to state changes. */
public interface StateHandler {}
