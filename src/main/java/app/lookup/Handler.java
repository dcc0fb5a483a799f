/*
 * Callback that receives one HandlerEvent on each call to handle.
 */
package app.lookup;

public interface Handler {
    void handle(HandlerEvent event);
}
