/*
 * Collects the edges in scope and the obstacle boxes once per layout, then routes each edge in
 * turn. For each edge, route gathers the other edges' current segments and builds candidate x and
 * y lines. It then runs a best-first search over (line crossing, direction) states, from the
 * source's side stubs to the target's. Finally it writes back the path, straightened and, when
 * polyline routing is on, cut with diagonals. The obstacle lists are filled by doLayout and read
 * by every route call. Other edges' segments are rebuilt per edge, so an edge routed earlier in a
 * pass is seen at its new route. State indices pack x line, y line and direction as ((x * ny) + y)
 * * 4 + direction.
 */
package app.layout;

import app.geom.Point;
import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.NodeBox;
import app.lookup.EdgeRealizer;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import b.d.ScopeKeys;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;

/**
 * Polyline edge router: routes the edges in scope orthogonally around the nodes by a cheapest-path
 * search over the lines beside the nodes (or the grid lines), where length, bends and crossings
 * cost, then cuts the corners with diagonals of the preferred length. Simplified: edge ends sit at
 * the middle of a node side, shared by the edges there; the edge distance is a cost, not a limit;
 * the duration is checked between edges (edges not reached keep their route); self-loops stay.
 */
public class PolylineRouter implements Layouter {
    /**
     * Steps per direction: 0 east (+x), 1 west, 2 south (+y), 3 north; k ^ 1 gives the opposite
     * direction and k / 2 the axis.
     */
    private static final int[] DX = {1, -1, 0, 0};
    private static final int[] DY = {0, 0, 1, -1};
    /** The length one penalty point costs. */
    private static final double UNIT = 10;

    private byte scope;
    private final PolylineDistances distances = new PolylineDistances();
    /**
     * Null means routes run on lines derived from obstacles and edges rather than grid lines.
     */
    private PolylineGrid grid;
    private double nodeDistance = 5;
    private boolean nodeLabels;
    private boolean edgeLabels;
    private boolean reroute;
    private boolean polyline = true;
    private double segmentLength = 30;
    private long duration = Long.MAX_VALUE;

    /**
     * The graph of the current doLayout call, read by every helper.
     */
    private EdgeTable graph;
    /** Obstacles (x1, y1, x2, y2), the walls edges keep out of, other edges' segments. */
    private final List<double[]> boxes = new ArrayList<>();
    /**
     * Obstacle boxes grown by just under the node distance, so a line at exactly that distance
     * from a box, where lines() puts them, does not count as hitting it.
     */
    private final List<Rectangle2D> walls = new ArrayList<>();
    /**
     * Segments of every edge but the one being routed, rebuilt in route() from current control
     * points.
     */
    private final List<double[]> others = new ArrayList<>();
    /**
     * Per axis, the sign from the source centre to the target centre, set per edge and read by
     * allowed().
     */
    private final int[] sign = new int[2];

    /** Scope: 0 all edges, 2 those marked under ScopeKeys.SELECTED_EDGES, 4 those at nodes marked under ScopeKeys.EDGES_AT_SELECTED_NODES. */
    public int getScope() {
        return scope;
    }

    public void setScope(byte scope) {
        this.scope = scope;
    }

    public PolylineDistances getDistances() {
        return distances;
    }

    /** The grid, or null. */
    public PolylineGrid getGrid() {
        return grid;
    }

    public void setGrid(PolylineGrid grid) {
        // A spacing of zero or less would divide by zero in snap and never advance the grid loop
        // in lines, so such a grid is dropped.
        this.grid = grid != null && grid.spacing > 0 ? grid : null;
    }

    /** Minimal node-to-edge distance. */
    public double getMinimalNodeToEdgeDistance() {
        return nodeDistance;
    }

    public void setMinimalNodeToEdgeDistance(double distance) {
        nodeDistance = distance;
    }

    /** Whether node labels are obstacles. */
    public boolean isConsiderNodeLabels() {
        return nodeLabels;
    }

    public void setConsiderNodeLabels(boolean consider) {
        nodeLabels = consider;
    }

    /** Whether labels of edges not routed are obstacles. */
    public boolean isConsiderEdgeLabels() {
        return edgeLabels;
    }

    public void setConsiderEdgeLabels(boolean consider) {
        edgeLabels = consider;
    }

    /** Rerouting: every edge is routed again once all routes are known. */
    public boolean isReroutingEnabled() {
        return reroute;
    }

    public void setReroutingEnabled(boolean reroute) {
        this.reroute = reroute;
    }

    /** Polyline routing: corners cut with diagonals. */
    public void setPolylineRoutingEnabled(boolean enabled) {
        polyline = enabled;
    }

    /** Preferred length of the diagonals. */
    public double getPreferredPolylineSegmentLength() {
        return segmentLength;
    }

    public void setPreferredPolylineSegmentLength(double length) {
        segmentLength = length;
    }

    /** Maximal duration in milliseconds. */
    public void setMaximalDuration(long millis) {
        duration = millis;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph) {
        this.graph = graph;
        long start = System.currentTimeMillis();
        // Scope 4 reads the node-marks column, any other scope the edge column; under scope 4 an
        // edge also counts if its own mark in that column is set, and a missing column leaves only
        // scope 0 selecting edges.
        DoubleColumn marks = graph.column(scope == 4 ? ScopeKeys.EDGES_AT_SELECTED_NODES : ScopeKeys.SELECTED_EDGES);
        Set<Edge> edges = new LinkedHashSet<>();
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            if (e.isReal() && (scope == 0 || marks != null && (marks.getBool(e)
                    || scope == 4 && (marks.getBool(e.source()) || marks.getBool(e.target()))))) {
                edges.add(e);
            }
        }
        boxes.clear();
        walls.clear();
        // Labels become obstacles only when edge labels are considered and only for edges outside
        // the routed set.
        for (EdgeCursor c = graph.edges(); edgeLabels && c.ok(); c.next()) {
            EdgeRealizer r = graph.getEdgeRealizer(c.edge());
            for (int i = 0; !edges.contains(c.edge()) && i < r.labelCount(); i++) {
                add(r.getLabel(i).getBox());
            }
        }
        // Node boxes are always obstacles; their labels only when node labels are considered.
        for (Cursor c = graph.nodes(); c.ok(); c.next()) {
            NodeRealizer r = graph.getNodeRealizer(c.current());
            add(new Rectangle2D.Double(r.x(), r.y(), r.width(), r.height()));
            for (int i = 0; nodeLabels && i < r.labelCount(); i++) {
                add(r.getLabel(i).getBox());
            }
        }
        // With rerouting a second pass routes every edge again, now seeing the routes the first
        // pass gave edges later in the order.
        for (int pass = reroute ? 2 : 1; pass > 0; pass--) {
            for (Iterator<Edge> it = edges.iterator(); it.hasNext();) {
                Edge e = it.next();
                // The time limit is checked before each edge; once exceeded, the remaining edges
                // keep their current routes.
                if (System.currentTimeMillis() - start > duration) {
                    return;
                }
                route(e);
            }
        }
    }

    private void add(Rectangle2D b) {
        double d = nodeDistance - 1e-6;
        boxes.add(new double[] {b.getX(), b.getY(), b.getMaxX(), b.getMaxY()});
        walls.add(new Rectangle2D.Double(b.getX() - d, b.getY() - d, b.getWidth() + 2 * d, b.getHeight() + 2 * d));
    }

    private void route(Edge e) {
        Node s = e.source();
        Node t = e.target();
        // The edge's own points are skipped, so its old route neither counts as a crossing nor
        // adds distance costs.
        others.clear();
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            List<double[]> p = c.edge() == e ? List.of() : points(c.edge());
            for (int i = 1; i < p.size(); i++) {
                others.add(new double[] {p.get(i - 1)[0], p.get(i - 1)[1], p.get(i)[0], p.get(i)[1]});
            }
        }
        // A zero sign, when the centres line up on an axis, forbids every move along that axis if
        // that axis is restricted.
        sign[0] = (int) Math.signum(graph.centerX(t) - graph.centerX(s));
        sign[1] = (int) Math.signum(graph.centerY(t) - graph.centerY(s));
        // The source stubs use the first-segment minimum and the target stubs the last-segment
        // minimum, each at least the node distance.
        double[][] from = stubs(s, Math.max(distances.first, nodeDistance));
        double[][] to = stubs(t, Math.max(distances.last, nodeDistance));
        double[] xs = lines(from, to, 0);
        double[] ys = lines(from, to, 1);
        int ny = ys.length;
        double bendCost = distances.penalties.bend * UNIT;
        // One cost per state, and one cached hop cost per grid point and axis, shared by both
        // directions of a move.
        double[] cost = new double[xs.length * ny * 4];
        int[] prev = new int[cost.length];
        double[] hops = new double[cost.length / 2];
        // MAX_VALUE marks an unreached state, NaN an uncomputed hop.
        Arrays.fill(cost, Double.MAX_VALUE);
        Arrays.fill(hops, Double.NaN);
        PriorityQueue<double[]> queue = new PriorityQueue<>(new Comparator<double[]>() {
            public int compare(double[] a, double[] b) {
                return Double.compare(a[0], b[0]);
            }
        });
        for (int k = 0; k < 4; k++) {
            // Stub ends are always among the lines, so both searches find exact indices; each
            // start leaves side k in direction k.
            int st = (Arrays.binarySearch(xs, from[k][2]) * ny + Arrays.binarySearch(ys, from[k][3])) * 4 + k;
            if (allowed(k)) {
                cost[st] = 0;
                prev[st] = -1;
                queue.add(new double[] {0, st, 0});
            }
        }
        // A* over (point, direction)
        double best = Double.MAX_VALUE;
        int bestState = -1;
        int bestSide = 0;
        // The estimate is the Manhattan distance to the nearest target stub end, and no hop costs
        // less than its length. So once the cheapest queued estimate reaches the best complete
        // cost, nothing cheaper remains.
        while (!queue.isEmpty() && queue.peek()[0] < best) {
            double[] q = queue.poll();
            int st = (int) q[1];
            // Skips queue entries superseded by a cheaper cost for the same state.
            if (q[2] > cost[st]) {
                continue;
            }
            int d = st & 3;
            int xi = st / 4 / ny;
            int yi = st / 4 % ny;
            boolean free = cornerFree(xs[xi], ys[yi]);
            for (int k = 0; k < 4; k++) {
                // Ending at target side k needs a final move toward the node in direction k ^ 1.
                // Arriving in another direction adds a bend, which needs a free corner; arriving
                // in direction k would mean a reversal and is excluded.
                boolean turn = d != (k ^ 1);
                double c = cost[st] + (turn ? bendCost : 0);
                if (to[k][2] == xs[xi] && to[k][3] == ys[yi] && d != k && allowed(k ^ 1) && (free || !turn) && c < best) {
                    best = c;
                    bestState = st;
                    bestSide = k;
                }
            }
            for (int n = 0; n < 4; n++) {
                int qx = xi + DX[n];
                int qy = yi + DY[n];
                // Reversing is never allowed, and turning only where the corner keeps its distance
                // from obstacle corners.
                if (n == (d ^ 1) || !allowed(n) || qx < 0 || qy < 0 || qx >= xs.length || qy >= ny || n != d && !free) {
                    continue;
                }
                // E.g. moves between points (2, 5) and (3, 5) in either direction share index ((2
                // * ny + 5) * 2 + 0), so their cost is computed once.
                int hop = (Math.min(xi, qx) * ny + Math.min(yi, qy)) * 2 + n / 2;
                double[] h = {xs[xi], ys[yi], xs[qx], ys[qy]};
                if (Double.isNaN(hops[hop])) {
                    // A hop through a wall costs infinity, which is not below Double.MAX_VALUE, so
                    // no state is ever reached through it.
                    hops[hop] = blocked(h) ? Double.POSITIVE_INFINITY : Math.abs(h[2] - h[0]) + Math.abs(h[3] - h[1]) + penalty(h);
                }
                double c = cost[st] + hops[hop] + (n != d ? bendCost : 0);
                int ns = (qx * ny + qy) * 4 + n;
                if (c < cost[ns]) {
                    cost[ns] = c;
                    prev[ns] = st;
                    // Manhattan distance to the nearest target stub end, added to the cost for the
                    // queue order.
                    double rest = Double.MAX_VALUE;
                    for (int i = 0; i < to.length; i++) {
                        double[] z = to[i];
                        rest = Math.min(rest, Math.abs(z[2] - h[2]) + Math.abs(z[3] - h[3]));
                    }
                    queue.add(new double[] {c + rest, ns, c});
                }
            }
        }
        // Without a route the edge keeps its current one.
        if (bestState < 0) {
            return;
        }
        List<double[]> path = new ArrayList<>();
        path.add(to[bestSide]);
        int side = 0;
        // The walk-back stops after a start state, whose direction is the source side the route
        // leaves from.
        for (int st = bestState; st >= 0; st = prev[st]) {
            path.add(0, new double[] {xs[st / 4 / ny], ys[st / 4 % ny]});
            side = st & 3;
        }
        path.add(0, from[side]);
        // Removing points that lie in line with both neighbours from the back keeps the indices
        // still to be visited valid; a stub end on a straight run goes this way.
        for (int i = path.size() - 2; i > 0; i--) {
            double[] a = path.get(i - 1), b = path.get(i), c = path.get(i + 1);
            if (a[0] == b[0] && b[0] == c[0] || a[1] == b[1] && b[1] == c[1]) {
                path.remove(i);
            }
        }
        // The two ends are stub arrays whose first two values are the edge end points, the only
        // values write reads.
        write(e, polyline ? cut(path) : path);
    }

    /** Per side (east, west, south, north): the edge end, and the first segment's end beyond it. */
    private double[][] stubs(Node node, double length) {
        NodeBox b = graph.boxOf(node);
        double[] lo = {b.x(), b.y()};
        double[] hi = {b.x() + b.width(), b.y() + b.height()};
        double[] mid = new double[2];
        for (int a = 0; a < 2; a++) {
            // The side midpoint moves to the nearest grid line only if that line lies strictly
            // inside the box; otherwise it stays centred.
            mid[a] = (lo[a] + hi[a]) / 2;
            double g = snap(mid[a], a, 0);
            mid[a] = g > lo[a] && g < hi[a] ? g : mid[a];
        }
        double[][] result = new double[4][];
        for (int k = 0; k < 4; k++) {
            int a = k / 2;
            // dir is +1 for east and south, -1 for west and north.
            int dir = 1 - k % 2 * 2;
            double[] p = {mid[0], mid[1], mid[0], mid[1]};
            p[a] = dir > 0 ? hi[a] : lo[a];
            // Snapping away from the node keeps the stub at least the given length, e.g. grid
            // origin 0, spacing 10, side at 42, length 5: 47 snaps to 50.
            p[a + 2] = snap(p[a] + dir * length, a, dir);
            result[k] = p;
        }
        return result;
    }

    /** The grid line next to the value in the direction (0: nearest); without a grid the value. */
    private double snap(double value, int axis, int dir) {
        if (grid == null) {
            return value;
        }
        double origin = axis == 0 ? grid.x : grid.y;
        double k = (value - origin) / grid.spacing;
        // E.g. origin 0, spacing 10, value 23: dir 1 gives 30, dir -1 gives 20, dir 0 gives 20.
        return origin + grid.spacing * (dir > 0 ? Math.ceil(k) : dir < 0 ? Math.floor(k) : Math.rint(k));
    }

    /** The coordinates on the axis a route may use: the grid's, or those beside obstacles and edges. */
    private double[] lines(double[][] from, double[][] to, int a) {
        TreeSet<Double> lines = new TreeSet<>();
        // With m at least the corner distance, a point on a line beside a box lies m from that
        // box's nearer side line on this axis, so bends there pass cornerFree for that box.
        double m = Math.max(nodeDistance, distances.corner);
        double lo = Double.MAX_VALUE;
        double hi = -lo;
        // Stub ends are always included so that starts and goals fall on lines.
        for (int k = 0; k < 4; k++) {
            lines.add(from[k][a + 2]);
            lines.add(to[k][a + 2]);
        }
        for (int i = 0; i < boxes.size(); i++) {
            double[] b = boxes.get(i);
            // The bounds only limit the grid lines.
            lo = Math.min(lo, b[a] - m - Math.max(distances.first, distances.last));
            hi = Math.max(hi, b[a + 2] + m + Math.max(distances.first, distances.last));
            if (grid == null) {
                lines.add(b[a] - m);
                lines.add(b[a + 2] + m);
            }
        }
        for (int i = 0; i < others.size(); i++) {
            double[] o = others.get(i);
            // A segment of another edge that is constant on this axis gives a line at the edge
            // distance on each side, so a route can run alongside at that distance.
            if (grid == null && o[a] == o[a + 2]) {
                lines.add(o[a] - distances.edge);
                lines.add(o[a] + distances.edge);
            }
        }
        // Grid lines run from the line at or below lo to one spacing past hi; snapping each value
        // again undoes drift from repeated addition.
        for (double v = snap(lo, a, -1); grid != null && v <= hi + grid.spacing; v += grid.spacing) {
            lines.add(snap(v, a, 0));
        }
        // The TreeSet yields sorted values without duplicates, as the binary searches in route
        // need.
        double[] result = new double[lines.size()];
        Iterator<Double> it = lines.iterator();
        for (int i = 0; i < result.length; i++) {
            result[i] = it.next();
        }
        return result;
    }

    /** Whether a move in the direction keeps to the monotonic restriction. */
    private boolean allowed(int dir) {
        // 2 >> dir / 2 is 2 for x moves and 1 for y moves, so bit 2 restricts horizontal and bit 1
        // vertical moves. A restricted move must head toward the target, e.g. monotonic 2 with the
        // target to the left (sign -1) allows west (dir 1) and forbids east.
        return (distances.monotonic & 2 >> dir / 2) == 0 || sign[dir / 2] == 1 - dir % 2 * 2;
    }

    private boolean blocked(double[] p) {
        for (int i = 0; i < walls.size(); i++) {
            Rectangle2D w = walls.get(i);
            // Any grown obstacle touched by the segment blocks it.
            if (w.intersectsLine(p[0], p[1], p[2], p[3])) {
                return true;
            }
        }
        return false;
    }

    /** Whether a bend at the point keeps the minimal distance from every obstacle corner. */
    private boolean cornerFree(double x, double y) {
        for (int i = 0; i < boxes.size(); i++) {
            double[] b = boxes.get(i);
            // dx and dy are distances to the nearer vertical and horizontal side lines, so their
            // squares sum to the squared distance to the nearest corner; comparing squares avoids
            // a root.
            double dx = Math.min(Math.abs(x - b[0]), Math.abs(x - b[2]));
            double dy = Math.min(Math.abs(y - b[1]), Math.abs(y - b[3]));
            if (dx * dx + dy * dy < distances.corner * distances.corner) {
                return false;
            }
        }
        return true;
    }

    /** A move's crossings, and its length closer than the edge distance beside other edges. */
    private double penalty(double[] p) {
        // a is the axis on which the move is constant: 0 for a vertical move, 1 for a horizontal
        // one.
        int a = p[0] == p[2] ? 0 : 1;
        double cost = 0;
        for (int i = 0; i < others.size(); i++) {
            double[] o = others.get(i);
            // Overlap of the two segments' ranges along the move; negative means they do not
            // overlap.
            double overlap = Math.min(Math.max(p[1 - a], p[3 - a]), Math.max(o[1 - a], o[3 - a]))
                    - Math.max(Math.min(p[1 - a], p[3 - a]), Math.min(o[1 - a], o[3 - a]));
            // The other segment must also come within the edge distance of the move on axis a.
            if (overlap >= 0 && Math.min(o[a], o[a + 2]) < p[a] + distances.edge && Math.max(o[a], o[a + 2]) > p[a] - distances.edge) {
                // A parallel segment costs its overlap, e.g. edge distance 3 and another vertical
                // segment 2 away along 40 costs 40. Any other segment costs the crossing penalty
                // times UNIT when the two intersect, 10 with defaults.
                cost += o[a] == o[a + 2] ? overlap : Line2D.linesIntersect(p[0], p[1], p[2], p[3], o[0], o[1], o[2], o[3])
                        ? distances.penalties.crossing * UNIT : 0;
            }
        }
        return cost;
    }

    /** Replaces bends by diagonals of the preferred length where there is room. */
    private List<double[]> cut(List<double[]> p) {
        List<double[]> result = new ArrayList<>();
        result.add(p.get(0));
        for (int i = 1; i < p.size() - 1; i++) {
            double[] a = p.get(i - 1), b = p.get(i), c = p.get(i + 1);
            double l1 = Math.hypot(b[0] - a[0], b[1] - a[1]);
            double l2 = Math.hypot(c[0] - b[0], c[1] - b[1]);
            // k is capped so the diagonal, k times √2 long, is at most the preferred length (30
            // gives about 21.2). First and last segments keep their minimal lengths, and an inner
            // segment gives at most half to each end, so two cuts never overlap.
            double k = Math.min(segmentLength / Math.sqrt(2), Math.min(i == 1 ? l1 - distances.first : l1 / 2,
                    i == p.size() - 2 ? l2 - distances.last : l2 / 2));
            // The diagonal's start and end; write reads only the first two values, so the array
            // stands as the start point.
            double[] uv = {b[0] - (b[0] - a[0]) / l1 * k, b[1] - (b[1] - a[1]) / l1 * k,
                    b[0] + (c[0] - b[0]) / l2 * k, b[1] + (c[1] - b[1]) / l2 * k};
            // Keeps the sharp bend when there is no room or the diagonal would hit a grown
            // obstacle.
            if (k > 0 && !blocked(uv)) {
                result.add(uv);
                result.add(new double[] {uv[2], uv[3]});
            } else {
                result.add(b);
            }
        }
        result.add(p.get(p.size() - 1));
        return result;
    }

    private List<double[]> points(Edge e) {
        List<double[]> p = new ArrayList<>();
        Point2D[] q = graph.getEdgeRealizer(e).controlPoints();
        for (int i = 0; i < q.length; i++) {
            p.add(new double[] {q[i].getX(), q[i].getY()});
        }
        return p;
    }

    private void write(Edge e, List<double[]> p) {
        // Converts the coordinate pairs to points and hands them to the graph as the edge's route.
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < p.size(); i++) {
            points.add(new Point(p.get(i)[0], p.get(i)[1]));
        }
        graph.setRoute(e, points);
    }
}
