/*
 * Callback taking a BaseRealizer; refreshNode calls it before a node's state and view are updated.
 */
package app.lookup;

public interface p {
    void onEvent(BaseRealizer realizer);
}
