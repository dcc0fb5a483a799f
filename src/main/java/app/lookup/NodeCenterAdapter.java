/*
 * Exposes the centre of a Drawable's bounds as a PointSource; getBounds is called again each time,
 * so the point follows later changes.
 */
package app.lookup;

import b.util.PointSource;

final class NodeCenterAdapter implements PointSource {
    private final Drawable bounds;

    NodeCenterAdapter(Drawable drawable) {
        super();
        this.bounds = drawable;
    }

    public double getCenterX2() {
        return this.bounds.getBounds().getCenterX();
    }

    public double getCenterY2() {
        return this.bounds.getBounds().getCenterY();
    }
}
