/*
 * StateWrapper with its own active flag, which starts out equal to the delegate's validity and
 * then alone decides isValid. While the flag is active but the delegate is invalid, the delegate's
 * lower bound and items appear on the upper bound and others side; otherwise they stay on the
 * lower side. split builds its Frame from these remapped accessors.
 */
package app.pairing;

import java.util.Collection;

class ToggleState extends StateWrapper {
    /**
     * Holds the same edge as the inherited field; getNode returns this copy.
     */
    private final app.reflect.Edge node;
    private boolean active;
    
    ToggleState(app.reflect.Edge node, PairState state) {
        super(node, state);
        this.node = node;
        // Starts active exactly when the delegate is valid.
        setActive(state.isValid());
    }
    
    public app.reflect.Edge getNode() {
        return node;
    }

    public boolean isValid() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public app.model.Bound getLower() {
        // Example: active with an invalid delegate gives lower null and upper equal to the
        // delegate's lower; every other case gives lower from the delegate and upper null.
        return active && !delegate.isValid()? null : delegate.getLower();
    }

    public app.model.Bound getUpper() {
        return active && !delegate.isValid()? delegate.getLower() : null;
    }

    public Collection getItems() {
        return active && !delegate.isValid()? null : delegate.getItems();
    }

    public Collection getOthers() {
        return active && !delegate.isValid()? delegate.getItems() : null;
    }
    
    public PairState split(boolean active, app.model.Bound bound) {
        // The new bound replaces the lower side when active is true and the upper side otherwise,
        // and the other side keeps its current value.
        app.model.Bound lower = active? bound : getLower();
        app.model.Bound upper = active? getUpper() : bound;

        Frame frame;
        if(isValid()) {
            frame = new Frame(getNode(), getValue(), upper, getOthers(), lower, getItems());
            frame.setActive(true);
            // As in StateWrapper, SKIP_SWAP drops the swapped active frame in favour of the
            // unswapped one.
            if(!Flags.SKIP_SWAP) {
                frame.setFlag(isDone());
                return frame;
            }
        }
        
        frame = new Frame(getNode(), getValue(), lower, getItems(), upper, getOthers());
        frame.setFlag(isDone());
        return frame;
    }
}
