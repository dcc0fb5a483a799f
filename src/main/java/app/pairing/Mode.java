/*
 * Closed set of byte-coded modes: the constructor is private, so the only instances are the shared
 * constants declared here, and modes can be compared by reference.
 */
package app.pairing;

public final class Mode {
    public static final byte NONE = -1;
    public static final byte ZERO = 0;
    public static final byte TWO = 2;
    public static final byte ONE = 1;
    public static final byte FOUR = 4;
    public static final byte SIX = 6;
    public static final byte FIVE = 5;

    /**
     * DEFAULT carries code NONE (-1) and is the only public instance; the instances for the other
     * codes are package-private.
     */
    public static final Mode DEFAULT = new Mode(NONE);

    static final Mode ZERO_INSTANCE = new Mode(ZERO);
    static final Mode TWO_INSTANCE = new Mode(TWO);
    static final Mode ONE_INSTANCE = new Mode(ONE);
    static final Mode FOUR_INSTANCE = new Mode(FOUR);
    static final Mode SIX_INSTANCE = new Mode(SIX);
    static final Mode FIVE_INSTANCE = new Mode(FIVE);
    
    final byte code;
    
    private Mode(byte code) {
        super();
        this.code = code;
    }
    
    public byte getCode() {
        return code;
    }
}
