package app.pairing;

import java.util.Collection;

/**
 * The pairing data of one edge: a lower and an upper end, each with a port constraint and port
 * candidates, a validity flag, a done flag and a value.
 */
interface PairState {
    Value getValue();
    boolean isValid();
    boolean isDone();
    void setFlag(boolean flag);
    app.model.Bound getLower();
    app.model.Bound getUpper();
    Collection getItems();
    Collection getOthers();
    Object getExtra();
    Object getTag();

    /** The right end is the lower one. */
    default app.graph.Bound rightBound() {
        return (app.graph.Bound) getLower();
    }

    default app.graph.Bound leftBound() {
        return (app.graph.Bound) getUpper();
    }

    default Collection rightCandidates() {
        return getItems();
    }

    default Collection leftCandidates() {
        return getOthers();
    }
}
