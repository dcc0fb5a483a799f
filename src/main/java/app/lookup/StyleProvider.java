package app.lookup;

/** Edge part: provides the style. */
public interface StyleProvider {}
