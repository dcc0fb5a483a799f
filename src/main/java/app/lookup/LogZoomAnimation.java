package app.lookup;

final class LogZoomAnimation extends TimedAction {
    
    private static final double LN_2 = Math.log(2);
    
    // *** Public Constructor ***
    
    /**
     * Initialize a new animation to smoothly have the zoomable zoom to a given zoom
     * value from its current one.
     *
     * @param target   The target to zoom.
     * @param endZoom  The zoom level to reach.
     * @param anim     The animator to control this animation.
     * @param duration The duration of the animation in millis.
     * @param listener Callback method.
     */
    public LogZoomAnimation(final Zoomable target,
                            final double endZoom,
                            final AnimationDelegate anim,
                            final long duration,
                            final AnimationCallback listener) {
        super(anim, duration);
        this.target = target;
        this.endZoom = endZoom;
        this.listener = listener;
        // The zoom is interpolated in log2 space, so equal steps of fraction give equal zoom
        // ratios. An end zoom of 0 gives negative infinity and a negative one gives NaN.
        this.logEnd = Math.log(endZoom) / LN_2;
        // Set here so onStop() has a value even if stop() comes before start().
        startValue = target.getZoom();
    }
    
    /**
     * Initialize the logarithm of the zoom when the animation starts.
     */
    public void start() {
        // Read again because the zoom may change between construction and start.
        startValue = target.getZoom();
        logStart = Math.log(startValue) / LN_2;
        super.start();
    }
    
    /**
     * Replace the zoom level with an intermediate value as given by the fraction.
     */
    public void update(final double fraction) {
        // Going from 1 to 4, fraction 0.5 gives 2, not 2.5.
        if (fraction < 1) {
            target.setZoom(Math.pow(2, (1 - fraction) * logStart + fraction * logEnd));
        }
        else if (fraction == 1) {
            target.setZoom(endZoom);
        }
        if (listener != null) {
            listener.refresh();
        }
    }
    
    /**
     * Reset the zoom value to its value when the animation started.
     */
    void onStop() {
        // Runs only when there is no delegate, and undoes the whole animation.
        target.setZoom(startValue);
    }
    
    /**
     * The object to zoom.
     */
    private final Zoomable target;
    /**
     * The beginning zoom value.
     */
    private double startValue;
    /**
     * The target zoom value.
     */
    private final double endZoom;
    /**
     * The corresponding logarithm.
     */
    private final double logEnd;
    /**
     * The corresponding start value.
     */
    private double logStart;
    /**
     * The call back.
     */
    private final AnimationCallback listener;
    
}
