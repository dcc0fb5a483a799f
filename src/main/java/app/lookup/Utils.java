package app.lookup;

/**
 * The key helper under a second name.
 */
final class Utils extends ErrorUtils {
}
