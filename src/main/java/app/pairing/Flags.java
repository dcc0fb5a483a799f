package app.pairing;

/**
 * Control switches; both stay false.
 */
class Flags {
    static boolean ENABLED;
    static boolean SKIP_SWAP;
}
