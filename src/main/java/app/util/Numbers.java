package app.util;

/**
 * Number helpers.
 */
public final class Numbers {
    private Numbers() {
    }

    /** A three-way compare: negative, zero or positive as a is less than, equal to or greater than b. */
    public static int compare(final double a, final double b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }
}
