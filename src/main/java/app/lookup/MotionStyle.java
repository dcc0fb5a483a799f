package app.lookup;

/** How an animation maps time to distance along its path. */
public interface MotionStyle extends app.timing.Easing {
    MotionStyle LINEAR = new MotionStyle() {
        public double ease(double progress) {
            return progress;
        }
    };
}
