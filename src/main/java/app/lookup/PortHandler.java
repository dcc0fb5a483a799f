package app.lookup;

/** Edge part: handles the ports. */
public interface PortHandler {}
