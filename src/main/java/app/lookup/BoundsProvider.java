package app.lookup;

/** Edge part: the bounds, under a second name. */
public interface BoundsProvider extends BoundsCalculator {}
