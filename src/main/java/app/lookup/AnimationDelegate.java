package app.lookup;

/** Takes over the start and stop of a timed action. */
public interface AnimationDelegate {
    void start();

    void stop();
}
