package app.pairing;

/**
 * The value of a pairing state.
 */
interface Value {
}
