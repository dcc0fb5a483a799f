/*
 * Turns the chosen operation into one AffineTransform and applies it in a single pass. doLayout
 * first collects the nodes to move (all of them, or only the selected ones) and takes the centre
 * of their bounds before anything changes. That transform then moves edge end offsets, bends and
 * node centres in turn. findBestFitRotationAngle is static and reads none of the instance
 * settings.
 */
package app.layout.transform;

import app.geom.Point;
import app.graph.EdgeTable;
import app.graph.GraphBounds;
import app.graph.Layouter;
import app.lookup.BendPoint;
import app.lookup.EdgeRealizer;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.ListCursor;
import app.reflect.Node;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Mirrors a graph on the x- or y-axis, rotates it by an angle in degrees (clockwise on screen),
 * scales it or translates it. Mirroring, rotation and scaling keep the centre of the moved nodes'
 * bounds in place. Node centres, bends and edge end points are transformed; node boxes stay axis
 * parallel and change size only when scaled with their node sizes. When acting on the selection
 * only, selected nodes move, and the bends of edges that are selected or join two moved nodes.
 */
public class GraphTransformer implements Layouter {
    public static final String MIRROR_X_AXIS = "MIRROR_ON_X-AXIS";
    public static final String MIRROR_Y_AXIS = "MIRROR_ON_Y-AXIS";
    public static final String ROTATE = "ROTATE";
    public static final String SCALE = "SCALE";
    public static final String TRANSLATE = "TRANSLATE";

    private String operation = ROTATE;
    private double rotationAngle;
    private double scaleFactor = 1;
    private boolean scaleNodeSize;
    private double translateX;
    private double translateY;
    private boolean actOnSelectionOnly;

    public String getOperation() {
        return operation;
    }

    /** One of the operation names above. */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(double degrees) {
        rotationAngle = degrees;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double factor) {
        scaleFactor = factor;
    }

    public boolean isScaleNodeSize() {
        return scaleNodeSize;
    }

    public void setScaleNodeSize(boolean scale) {
        scaleNodeSize = scale;
    }

    public double getTranslateX() {
        return translateX;
    }

    public void setTranslateX(double dx) {
        translateX = dx;
    }

    public double getTranslateY() {
        return translateY;
    }

    public void setTranslateY(double dy) {
        translateY = dy;
    }

    public void setActOnSelectionOnly(boolean selectionOnly) {
        actOnSelectionOnly = selectionOnly;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph) {
        Set moved = new HashSet();
        for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (!actOnSelectionOnly || graph.getNodeRealizer(nc.current()).isSelected()) {
                moved.add(nc.current());
            }
        }
        Rectangle2D bounds = GraphBounds.of(graph, new ListCursor(moved));
        AffineTransform t = transform(bounds.getCenterX(), bounds.getCenterY());
        // Nodes are resized only for SCALE with scaleNodeSize on. End offsets are relative to node
        // centres, so they are left alone only when a SCALE keeps node sizes. Example: at factor 2
        // with sizes scaled, an offset of (5, 0) becomes (10, 0), matching the doubled width.
        boolean sized = SCALE.equals(operation) && scaleNodeSize;
        boolean turnPorts = sized || !SCALE.equals(operation);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            EdgeRealizer r = graph.getEdgeRealizer(e);
            if (turnPorts && moved.contains(e.source())) {
                r.setSourcePoint(turn(t, r.sourcePoint()));
            }
            if (turnPorts && moved.contains(e.target())) {
                r.setTargetPoint(turn(t, r.targetPoint()));
            }
            // The && binds tighter than ||, so an unselected edge has its bends moved only when
            // both of its ends move.
            if (!actOnSelectionOnly || r.isSelected() || moved.contains(e.source()) && moved.contains(e.target())) {
                for (int i = 0; i < r.bendCount(); i++) {
                    BendPoint b = r.getBendAt(i);
                    Point2D p = t.transform(new Point2D.Double(b.getX(), b.getY()), null);
                    b.setLocation(p.getX(), p.getY());
                }
            }
        }
        for (Iterator it = moved.iterator(); it.hasNext();) {
            Object v = it.next();
            NodeRealizer r = graph.getNodeRealizer(v);
            Point2D c = t.transform(new Point2D.Double(r.getCenterX(), r.getCenterY()), null);
            if (sized) {
                r.setSize(r.getWidth() * scaleFactor, r.getHeight() * scaleFactor);
            }
            r.setCenter(c.getX(), c.getY());
        }
    }

    /** The transform of the current operation about the centre (cx, cy). */
    private AffineTransform transform(double cx, double cy) {
        // Translation ignores the centre; the bounds centre only matters for the other operations.
        if (TRANSLATE.equals(operation)) {
            return AffineTransform.getTranslateInstance(translateX, translateY);
        }
        if (ROTATE.equals(operation)) {
            // A positive angle turns +x towards +y, which is clockwise when y grows downwards.
            return AffineTransform.getRotateInstance(Math.toRadians(rotationAngle), cx, cy);
        }
        // The transform is built as translate(c) · scale · translate(-c), so a point p maps to c +
        // s·(p - c). Example: cx = 100 and factor 2 map x = 110 to 120; mirroring on the y-axis
        // maps it to 90.
        AffineTransform t = AffineTransform.getTranslateInstance(cx, cy);
        if (SCALE.equals(operation)) {
            t.scale(scaleFactor, scaleFactor);
        } else {
            // MIRROR_Y_AXIS negates x and MIRROR_X_AXIS negates y. Any other name reaching this
            // line gives a scale of (1, 1), which leaves everything in place.
            t.scale(MIRROR_Y_AXIS.equals(operation) ? -1 : 1, MIRROR_X_AXIS.equals(operation) ? -1 : 1);
        }
        t.translate(-cx, -cy);
        return t;
    }

    private static Point turn(AffineTransform t, Point offset) {
        // deltaTransform drops the translation part, so offsets turn and scale with the graph but
        // are never shifted.
        Point2D p = t.deltaTransform(new Point2D.Double(offset.x, offset.y), null);
        return new Point(p.getX(), p.getY());
    }

    /**
     * The rotation angle, a whole number of degrees from -89 to 90, at which the bounds of the
     * rotated nodes fit width x height at the largest scale.
     */
    public static double findBestFitRotationAngle(EdgeTable graph, int width, int height) {
        int best = 0;
        double bestFit = 0;
        // Each whole angle from 0 to 179 is tried; 180 more would only repeat the bounds of angle
        // 0.
        for (int angle = 0; angle < 180; angle++) {
            double cos = Math.cos(Math.toRadians(angle));
            double sin = Math.sin(Math.toRadians(angle));
            Rectangle2D bounds = null;
            for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
                Node v = nc.node();
                // Only the centres are rotated, about the origin; each box keeps its unrotated
                // width and height, matching the axis-parallel boxes that doLayout leaves.
                double x = graph.centerX(v) * cos - graph.centerY(v) * sin;
                double y = graph.centerX(v) * sin + graph.centerY(v) * cos;
                Rectangle2D box = new Rectangle2D.Double(x - graph.width(v) / 2, y - graph.height(v) / 2, graph.width(v), graph.height(v));
                if (bounds == null) {
                    bounds = box;
                } else {
                    bounds.add(box);
                }
            }
            // With no nodes there are no bounds, so the first pass returns 0.
            if (bounds == null) {
                return 0;
            }
            double fit = Math.min(width / bounds.getWidth(), height / bounds.getHeight());
            // The comparison is strict, so on a tie the smaller angle wins.
            if (fit > bestFit) {
                best = angle;
                bestFit = fit;
            }
        }
        // Angles above 90 are reported as their equivalent negative turn, e.g. 135 becomes -45.
        return best > 90 ? best - 180 : best;
    }
}
