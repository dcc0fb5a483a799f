/*
 * Extends PairState with an active toggle and split, which returns a new state carrying a given
 * bound.
 */
package app.pairing;

interface Transition extends PairState {
    void setActive(boolean active);
    PairState split(boolean active, app.model.Bound bound);
}
