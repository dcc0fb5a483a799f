package app.layout2;

/**
 * A switch the balloon module reads; it stays false.
 */
class FlowFlags {
    static boolean alternate;
}
