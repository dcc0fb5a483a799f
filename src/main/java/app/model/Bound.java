package app.model;

/**
 * A port constraint, as the pairing states see it.
 */
public interface Bound {
    boolean isForcedOn();

    boolean isForcedOff();
}
