package app.lookup;

/**
 * Per-class keys, derived from two seeds by plain arithmetic. It decodes nothing: the strings
 * these keys were made for are not part of this program.
 */
public class ErrorUtils {
    private long seed;

    public static ErrorUtils combine(final long high, final long low, final Object context) {
        final ErrorUtils key = new ErrorUtils();
        key.seed = high * 31 + low;
        return key;
    }

    public long derive(final long value) {
        return seed ^ value;
    }

    public long advance(final long value) {
        return derive(value);
    }
}
