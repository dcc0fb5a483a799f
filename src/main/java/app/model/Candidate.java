package app.model;

/**
 * A port candidate, as the pairing states see it.
 */
public interface Candidate {
}
