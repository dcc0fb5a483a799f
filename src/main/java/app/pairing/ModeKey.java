/*
 * Wraps a Candidate as a hash key compared by the candidate's identity, since equals uses == on
 * the wrapped objects.
 */
package app.pairing;

class ModeKey {
    final app.model.Candidate mode;

    private ModeKey(app.model.Candidate mode) {
        super();
        this.mode = mode;
    }
    
    public boolean equals(Object o) {
        return this == o || o!=null && getClass() == o.getClass() && (mode == ((ModeKey)o).mode);
    }
    
    public int hashCode() {
        // A null candidate makes hashCode throw NullPointerException.
        return mode.hashCode();
    }
    
    static ModeKey of(app.model.Candidate mode) {
        return new ModeKey(mode);
    }
}
