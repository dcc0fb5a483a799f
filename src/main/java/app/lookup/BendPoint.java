/*
 * Stores one mutable bend position in graph coordinates, which edge realizers read when they build
 * control points.
 */
package app.lookup;

import app.graph.Bend;

/**
 * A bend of an edge, at (x, y).
 */
public class BendPoint implements Bend {
    private double x;
    private double y;

    public BendPoint(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Moves the bend in place; a copied realizer holds its own new bends, so it keeps the old
     * position.
     */
    public void setLocation(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
}
