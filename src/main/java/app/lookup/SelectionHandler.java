package app.lookup;

/** Edge configuration part: reacts to selection changes. */
public interface SelectionHandler {}
