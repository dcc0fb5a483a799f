package app.pairing;

/**
 * The scope a pairing frame is visited in.
 */
interface Scope {
}
