/*
 * Base Transition that forwards value, validity and the done flag to a wrapped PairState, while
 * every bound and collection accessor returns null and the kind is 0. Subclasses override those
 * accessors to remap the delegate's sides, and split builds a new Frame from whatever they return.
 * Because setFlag writes through, the done flag is shared with the delegate.
 */
package app.pairing;

import java.util.Collection;

class StateWrapper implements Transition {
    final app.reflect.Edge node;
    final PairState delegate;
    
    StateWrapper(app.reflect.Edge node, PairState state) {
        super();
        this.node = node;
        this.delegate = state;
    }
    
    public Value getValue() {
        return delegate.getValue();
    }
    
    public app.reflect.Edge getNode() {
        return node;
    }
    public app.reflect.Node getTarget() {
        return null;
    }
    
    public Object getExtra() {
        return null;
    }
    
    public app.model.Bound getLower() {
        return null;
    }
    
    public Collection getItems() {
        return null;
    }
    
    public Object getAux() {
        return null;
    }
    
    public app.model.Bound getUpper() {
        return null;
    }
    
    public Collection getOthers() {
        return null;
    }
    
    public Object getTag() {
        return null;
    }
    
    public byte getKind() {
        return 0;
    }
    
    public boolean isValid() {
        return delegate.isValid();
    }
    
    /**
     * By default a state is pending exactly when it is done; LimitedState replaces this with
     * bound-driven logic.
     */
    public boolean isPending() {
        return isDone();
    }
    
    public void setActive(boolean active) {
        // Toggling is unsupported here; ToggleState overrides it to keep its own flag.
        throw new UnsupportedOperationException();
    }
    
    /**
     * The bound goes to one side and null to the other: with a valid state and active true, the
     * bound lands in the fifth argument alongside getItems(), and the third argument is null.
     */
    public PairState split(boolean active, app.model.Bound bound) {
        Frame frame;
        // a valid state gets a frame with the bound sides swapped
        if(isValid()) {
            frame = new Frame(getNode(), getValue(), active? null : bound, getOthers(), active? bound : null, getItems());
            // Only the frame built from a valid state is marked active.
            frame.setActive(true);
            // When SKIP_SWAP is set, the swapped frame is dropped and control falls through to the
            // unswapped frame below, which is not marked active.
            if(!Flags.SKIP_SWAP) {
                frame.setFlag(isDone());
                return frame;
            }
        }

        // Example: active true puts the bound in the third argument with getItems(), and the fifth
        // argument, paired with getOthers(), is null.
        frame = new Frame(getNode(), getValue(), active? bound : null, getItems(), active? null : bound, getOthers());
        frame.setFlag(isDone());
        return frame;
    }
    
    public void setFlag(boolean flag) {
        delegate.setFlag(flag);
    }
    
    public boolean isDone() {
        return delegate.isDone();
    }
}
