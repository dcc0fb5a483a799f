package app.lookup;

import app.timing.Timeline;

abstract class TimedAction implements Timeline {
    
    TimedAction(final AnimationDelegate animator,
                         final long duration) {
        this.delegate = animator;
        // startTime holds the duration, not a point in time.
        startTime = duration;
    }
    
    // *** Public Methods ***
    
    /**
     * Returns the duration of the animation.
     *
     * @see Timeline
     */
    public long getDuration() {
        return startTime;
    }
    
    /**
     * Hands the start to the delegate, or runs {@link #onStart()} if there is none.
     *
     * @see Timeline
     */
    public void start() {
        // With a delegate, onStart() is not run here.
        if (delegate != null) {
            delegate.start();
        }
        else {
            onStart();
        }
    }
    
    /**
     * Hands the stop to the delegate, or runs {@link #onStop()} if there is none.
     *
     * @see Timeline
     */
    public void stop() {
        // With a delegate, onStop() is not run here.
        if (delegate != null) {
            delegate.stop();
        }
        else {
            onStop();
        }
    }
    
    /**
     * Empty default implementation.
     */
    void onStart() {
        
    }
    
    /**
     * Empty default implementation.
     */
    void onStop() {
        
    }
    
    /**
     * Animator
     */
    AnimationDelegate delegate;
    /**
     * The duration
     */
    long startTime;
}
