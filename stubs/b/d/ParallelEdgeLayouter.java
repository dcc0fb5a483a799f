// Replaces a class of an obfuscated library that can't be had: it lays parallel edges side by side along a master edge.
package b.d;

import app.geom.Point;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parallel edge router: the edges between the same two nodes follow their master edge (one marked
 * under ParallelEdgeLayouterSettings.MASTER_KEY, else one out of scope, else the first) at the line distance, alternately on either
 * side; only edges in scope (marked under ParallelEdgeLayouterSettings.SCOPE_KEY) move.
 */
public class ParallelEdgeLayouter implements Layouter {
    private final ParallelEdgeLayouterSettings settings = new ParallelEdgeLayouterSettings();
    private boolean keepMasterRoute;

    /** Whether the master edges keep their bends; otherwise they are straightened first. */
    public boolean isKeepMasterRoute() {
        return keepMasterRoute;
    }

    public void setKeepMasterRoute(boolean keep) {
        keepMasterRoute = keep;
    }

    /** The settings. */
    public ParallelEdgeLayouterSettings getSettings() {
        return settings;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph) {
        DoubleColumn scope = graph.column(ParallelEdgeLayouterSettings.SCOPE_KEY);
        DoubleColumn masters = graph.column(ParallelEdgeLayouterSettings.MASTER_KEY);
        Map<List<Node>, List<Edge>> groups = new LinkedHashMap<>();
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            boolean swap = !settings.directed && e.source().index() > e.target().index();
            if (e.isReal()) {
                List<Node> key = swap ? List.of(e.target(), e.source()) : List.of(e.source(), e.target());
                if (groups.get(key) == null) {
                    groups.put(key, new ArrayList<>());
                }
                groups.get(key).add(e);
            }
        }
        // the master comes first: one marked as master, else one out of scope, else the first
        Comparator<Edge> masterFirst = new Comparator<Edge>() {
            public int compare(Edge a, Edge b) {
                return Integer.compare(rank(a), rank(b));
            }

            int rank(Edge e) {
                return masters != null && masters.getBool(e) ? 0 : scope != null && !scope.getBool(e) ? 1 : 2;
            }
        };
        for (Iterator<List<Edge>> it = groups.values().iterator(); it.hasNext();) {
            List<Edge> group = it.next();
            group.sort(masterFirst);
            Edge master = group.get(0);
            int n = group.size();
            double d = settings.lineDistance;
            if (settings.adaptive) {
                d = Math.min(d, Math.min(Math.min(graph.width(master.source()), graph.height(master.source())),
                        Math.min(graph.width(master.target()), graph.height(master.target()))) / n);
            }
            List<double[]> route = route(graph, master);
            for (int j = 0; n > 1 && j < n; j++) {
                Edge e = group.get(j);
                // alternately on either side: 0, +d, -d, +2d, ...; centred on the old route when the master moves too
                double o = (j % 2 * 2 - 1) * ((j + 1) / 2) * d - (settings.adjustMaster && n % 2 == 0 ? d / 2 : 0);
                if (scope == null || scope.getBool(e)) {
                    List<double[]> p = offset(route, o);
                    if (e.source() != master.source()) {
                        Collections.reverse(p);
                    }
                    List<Point> points = new ArrayList<>();
                    for (int i = 0; i < p.size(); i++) {
                        points.add(new Point(p.get(i)[0], p.get(i)[1]));
                    }
                    graph.setRoute(e, points);
                }
            }
        }
    }

    /** The master's points from its source end to its target end, without bends unless kept. */
    private List<double[]> route(EdgeTable graph, Edge e) {
        Point2D[] points = graph.getEdgeRealizer(e).controlPoints();
        List<double[]> p = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            if (keepMasterRoute || i == 0 || i == points.length - 1) {
                p.add(new double[] {points[i].getX(), points[i].getY()});
            }
        }
        return p;
    }

    /**
     * The route moved sideways by the offset (to the right of its direction, y downward), with
     * mitred bends; with joined ends it keeps the route's ends and fans out at the join distance.
     */
    private List<double[]> offset(List<double[]> route, double o) {
        int m = route.size() - 1;
        double[][] u = new double[m][];
        for (int i = 0; i < m; i++) {
            double dx = route.get(i + 1)[0] - route.get(i)[0];
            double dy = route.get(i + 1)[1] - route.get(i)[1];
            double len = Math.max(Math.hypot(dx, dy), 1e-9);
            u[i] = new double[] {dx / len, dy / len};
        }
        List<double[]> p = new ArrayList<>();
        double j = settings.joinEnds && o != 0 ? settings.joinDistance : 0;
        for (int i = 0; i <= m; i++) {
            double[] a = u[Math.max(i - 1, 0)];
            double[] b = u[Math.min(i, m - 1)];
            double f = o / (1 + a[0] * b[0] + a[1] * b[1]);
            double along = i == 0 ? j : i == m ? -j : 0;
            if (i == 0 && j > 0) {
                p.add(route.get(0));
            }
            p.add(new double[] {route.get(i)[0] - (a[1] + b[1]) * f + along * a[0], route.get(i)[1] + (a[0] + b[0]) * f + along * a[1]});
            if (i == m && j > 0) {
                p.add(route.get(m));
            }
        }
        return p;
    }

}
