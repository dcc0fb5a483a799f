package app.layout.shuffle;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes node overlaps: while two nodes, each grown by its minimal distance, overlap, both move
 * apart by half the overlap along one axis. The overlap criterion picks the axis: 0 (intersection
 * box) and 2 (shortest move) the axis of the smaller overlap, which needs the shorter move, so they
 * agree here; 1 (node centre) the axis in which the centres lie farther apart. The distance of a
 * pair is the larger of its nodes' distances, read per node from the map registered under
 * {@link #DISTANCE_MAP_KEY} when the distance map is enabled, else the minimal node distance.
 * Compaction then moves each node back towards where it was, as far as it can without overlaps.
 */
public class NodeShuffler implements Layouter {
    public static final Object DISTANCE_MAP_KEY = "app.layout.shuffle.NodeShuffler.DISTANCE_MAP_KEY";

    private static final int MAX_ROUNDS = 1000;

    private double minimalNodeDistance = 10;
    private byte overlapCriterion;
    private boolean compactionEnabled;
    private boolean distanceMapEnabled;

    private double[] x, y, w, h, d;

    public double getMinimalNodeDistance() {
        return minimalNodeDistance;
    }

    public void setMinimalNodeDistance(double distance) {
        minimalNodeDistance = distance;
    }

    public byte getOverlapCriterion() {
        return overlapCriterion;
    }

    public void setOverlapCriterion(byte criterion) {
        overlapCriterion = criterion;
    }

    public void setCompactionEnabled(boolean enabled) {
        compactionEnabled = enabled;
    }

    public void setDistanceMapEnabled(boolean enabled) {
        distanceMapEnabled = enabled;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph) {
        List nodes = new ArrayList();
        for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
            nodes.add(nc.current());
        }
        int n = nodes.size();
        x = new double[n];
        y = new double[n];
        w = new double[n];
        h = new double[n];
        d = new double[n];
        DoubleColumn map = distanceMapEnabled ? graph.column(DISTANCE_MAP_KEY) : null;
        for (int i = 0; i < n; i++) {
            Node v = (Node) nodes.get(i);
            x[i] = graph.centerX(v);
            y[i] = graph.centerY(v);
            w[i] = graph.width(v);
            h[i] = graph.height(v);
            d[i] = map != null ? map.getDouble(v) : minimalNodeDistance;
        }
        double[] x0 = x.clone();
        double[] y0 = y.clone();
        for (int round = 0; round < MAX_ROUNDS && separate(); round++) {
        }
        if (compactionEnabled) {
            for (int i = 0; i < n; i++) {
                compact(i, x0[i], y0[i]);
            }
        }
        for (int i = 0; i < n; i++) {
            graph.getNodeRealizer(nodes.get(i)).setCenter(x[i], y[i]);
        }
    }

    /** Moves every overlapping pair apart once; false when there was no overlap. */
    private boolean separate() {
        boolean moved = false;
        for (int i = 0; i < x.length; i++) {
            for (int j = i + 1; j < x.length; j++) {
                double dx = x[j] - x[i];
                double dy = y[j] - y[i];
                double ox = overlapX(i, j, x[i]);
                double oy = overlapY(i, j, y[i]);
                if (ox <= 0 || oy <= 0) {
                    continue;
                }
                moved = true;
                boolean horizontal = overlapCriterion == 1 ? Math.abs(dx) >= Math.abs(dy) : ox <= oy;
                double half = ((horizontal ? ox : oy) + 1e-6) / 2;
                double sign = (horizontal ? dx : dy) < 0 ? -1 : 1;
                double[] c = horizontal ? x : y;
                c[i] -= sign * half;
                c[j] += sign * half;
            }
        }
        return moved;
    }

    private double overlapX(int i, int j, double xi) {
        return (w[i] + w[j]) / 2 + Math.max(d[i], d[j]) - Math.abs(x[j] - xi);
    }

    private double overlapY(int i, int j, double yi) {
        return (h[i] + h[j]) / 2 + Math.max(d[i], d[j]) - Math.abs(y[j] - yi);
    }

    /** Moves node i back towards (x0,y0), by the most eighths of the way that leave it free. */
    private void compact(int i, double x0, double y0) {
        for (double t = 1; t > 0; t -= 0.125) {
            if (fits(i, x[i] + t * (x0 - x[i]), y[i] + t * (y0 - y[i]))) {
                x[i] += t * (x0 - x[i]);
                y[i] += t * (y0 - y[i]);
                return;
            }
        }
    }

    private boolean fits(int i, double xi, double yi) {
        for (int j = 0; j < x.length; j++) {
            if (j != i && overlapX(i, j, xi) > 0 && overlapY(i, j, yi) > 0) {
                return false;
            }
        }
        return true;
    }
}
