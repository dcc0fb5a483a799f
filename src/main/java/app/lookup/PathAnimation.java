package app.lookup;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves a node along a path. On start the path is flattened, reversed if asked, into its points;
 * each update maps the time through the motion style to a distance along the path, moves the node
 * there and counts the inner points passed.
 */
abstract class PathAnimation extends TimedAction {
    /** The path, as given or as {@link #buildPath()} makes it. */
    GeneralPath path;
    /** The points of the flattened path; null until start. */
    Point2D[] points;
    /** The number of inner points the node has passed. */
    int passedPoints;
    final NodeMover animator;
    private final boolean reverse;
    private final MotionStyle style;
    /** The distance along the path to each point. */
    private double[] distances;

    PathAnimation(final GeneralPath path, final boolean reverse, final NodeMover animator, final MotionStyle style,
                  final AnimationDelegate delegate, final long duration) {
        super(delegate, duration);
        this.path = path;
        this.reverse = reverse;
        this.animator = animator;
        this.style = style;
    }

    /** The path to move along; this one returns the given path. */
    protected GeneralPath buildPath() {
        return path;
    }

    public void start() {
        final List list = new ArrayList();
        final double[] c = new double[6];
        for (PathIterator it = buildPath().getPathIterator(null, 1); !it.isDone(); it.next()) {
            if (it.currentSegment(c) != PathIterator.SEG_CLOSE) {
                list.add(new Point2D.Double(c[0], c[1]));
            }
        }
        if (reverse) {
            Collections.reverse(list);
        }
        points = (Point2D[]) list.toArray(new Point2D[0]);
        distances = new double[points.length];
        for (int i = 1; i < points.length; i++) {
            distances[i] = distances[i - 1] + points[i].distance(points[i - 1]);
        }
        passedPoints = 0;
        animator.moveTo(points[0].getX(), points[0].getY());
        super.start();
    }

    public void update(final double fraction) {
        final int last = points.length - 1;
        final double distance = style.ease(fraction) * distances[last];
        passedPoints = 0;
        while (passedPoints + 1 < last && distances[passedPoints + 1] <= distance) {
            passedPoints++;
        }
        final Point2D from = points[passedPoints];
        final Point2D to = points[passedPoints + 1];
        final double length = distances[passedPoints + 1] - distances[passedPoints];
        final double t = length == 0 ? 1 : Math.min(1, (distance - distances[passedPoints]) / length);
        animator.moveTo(from.getX() + t * (to.getX() - from.getX()), from.getY() + t * (to.getY() - from.getY()));
    }
}
