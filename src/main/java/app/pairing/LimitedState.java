/*
 * StateWrapper view that exposes the wrapped state's upper bound and others as its lower bound and
 * items, passes the tag through as aux, and inverts the delegate's validity.
 */
package app.pairing;

import java.util.Collection;

class LimitedState extends StateWrapper {
    LimitedState(app.reflect.Edge node, PairState state) {
        super(node, state);
    }
    
    public app.model.Bound getLower() {
        return delegate.getUpper();
    }
    
    public Collection getItems() {
        return delegate.getOthers();
    }
    
    public Object getExtra() {
        return delegate.getExtra();
    }
    
    public Object getAux() {
        return delegate.getTag();
    }
    
    public boolean isPending() {
        app.model.Bound bound = delegate.getUpper();
        // A forced-on upper bound makes the state pending and a forced-off one makes it not
        // pending; with no bound or neither force set, isDone() decides.
        return bound!=null ? bound.isForcedOn()? true : bound.isForcedOff()? false : isDone() : isDone();
    }
    
    public boolean isValid() {
        return !delegate.isValid();
    }
}
