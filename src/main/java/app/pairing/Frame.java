/*
 * Holds the pairing data of one edge: fixed references to its node, value, two bounds and two
 * candidate collections, plus two mutable flags that split carries over. getExtra and getTag
 * always return null.
 */
package app.pairing;

import java.util.Collection;

/**
 * A plain pairing state; it is valid while active, and done while its flag is set.
 */
class Frame implements Transition {
    private final app.reflect.Edge node;
    private final Value value;
    private final app.model.Bound lower;
    private final Collection items;
    private final app.model.Bound upper;
    private final Collection others;
    /**
     * Read by isValid; it starts false, so a new frame is invalid until setActive(true).
     */
    private boolean active;
    private boolean flag;

    Frame(app.reflect.Edge node, Value value, app.model.Bound lower, Collection items, app.model.Bound upper, Collection others) {
        super();
        this.node = node;
        this.value = value;
        this.lower = lower;
        this.items = items;
        this.upper = upper;
        this.others = others;
    }

    public Value getValue() {
        return value;
    }

    public boolean isValid() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDone() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public app.model.Bound getLower() {
        return lower;
    }

    public app.model.Bound getUpper() {
        return upper;
    }

    public Collection getItems() {
        return items;
    }

    public Collection getOthers() {
        return others;
    }

    public Object getExtra() {
        return null;
    }

    public Object getTag() {
        return null;
    }

    /**
     * The new bound replaces the lower side when active, else the upper; the rest is kept.
     */
    public PairState split(boolean active, app.model.Bound bound) {
        // The parameter active shadows the field and only picks the side: split(true, b) yields
        // lower b with the old upper.
        Frame frame = new Frame(node, value, active? bound : lower, items, active? upper : bound, others);
        // The copy keeps this frame's validity from the field, not from the parameter.
        frame.setActive(this.active);
        frame.setFlag(flag);
        return frame;
    }
}
