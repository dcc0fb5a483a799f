package app.util;

/**
 * Debug output, filtered by level.
 */
public final class Log {
    /** Messages with a level up to this one are written; 0 writes none. */
    public static int level = 0;

    private Log() {
    }

    public static void write(final int level, final String msg) {
        if (level <= Log.level) {
            System.err.println(msg);
        }
    }
}
