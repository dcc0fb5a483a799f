/*
 * Lays out each connected component separately. doLayout sets the shared random source and hands
 * the graph to the component layouter, whose core calls embed once per component. embed indexes
 * the nodes, builds neighbour lists and radii, and takes start positions from place. It then runs
 * a fixed number of rounds, each computing every node's net force from the current positions and
 * moving each node along it by at most that round's temperature, and finally writes the centres
 * back. random must be set before embed runs, since place draws from it.
 */
package app.layout.grip;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.layout.ComponentLayouter;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A spring embedder, run per connected component through its component layouter. Every pair of
 * nodes repels with L*L/d and every edge attracts with d*d/L, L being the preferred edge length, so
 * edges settle near L. A node moves at most by the temperature in a round: the initial temperature
 * (in tenths of L) cools to nothing over the initial rounds, and a tenth of it over the final
 * rounds. Smart initial placement puts each node, in breadth-first order, one edge length away
 * from the neighbour that reached it; otherwise nodes start at random. Node-size awareness measures d between the node
 * boxes' circles instead of their centres. Deterministic mode draws from a fixed seed. When
 * multi-threading is allowed the forces are computed in parallel, which gives the same result.
 */
public class GripLayoutAlgorithm implements Layouter {
    /**
     * Its core is an anonymous layouter that calls embed, so each component arrives as a graph of
     * its own.
     */
    private final ComponentLayouter components = new ComponentLayouter(new Layouter() {
        public boolean canLayout(EdgeTable graph) {
            return true;
        }

        public void doLayout(EdgeTable graph) {
            embed(graph);
        }
    });

    private int preferredEdgeLength = 80;
    private int initialRounds = 20;
    private int finalRounds = 30;
    private int initialTemperature = 10;
    private boolean smartInitialPlacement = true;
    private boolean nodeSizeAware = true;
    private boolean deterministic;
    private boolean multiThreadingAllowed;
    private Random random;

    public ComponentLayouter getComponentLayouter() {
        return components;
    }

    public int getPreferredEdgeLength() {
        return preferredEdgeLength;
    }

    public void setPreferredEdgeLength(int length) {
        preferredEdgeLength = length;
    }

    public int getInitialRounds() {
        return initialRounds;
    }

    public void setInitialRounds(int rounds) {
        initialRounds = rounds;
    }

    public int getFinalRounds() {
        return finalRounds;
    }

    public void setFinalRounds(int rounds) {
        finalRounds = rounds;
    }

    public int getInitialTemperature() {
        return initialTemperature;
    }

    public void setInitialTemperature(int temperature) {
        initialTemperature = temperature;
    }

    public void setSmartInitialPlacement(boolean smart) {
        smartInitialPlacement = smart;
    }

    public boolean isNodeSizeAware() {
        return nodeSizeAware;
    }

    public void setNodeSizeAware(boolean aware) {
        nodeSizeAware = aware;
    }

    public boolean isDeterministic() {
        return deterministic;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public void setMultiThreadingAllowed(boolean allowed) {
        multiThreadingAllowed = allowed;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph) {
        // A fresh seed per layout unless deterministic, where seed 0 repeats the same draws.
        random = deterministic ? new Random(0) : new Random();
        components.doLayout(graph);
    }

    /** Lays out one connected component. */
    private void embed(EdgeTable graph) {
        List nodes = new ArrayList();
        Map index = new HashMap();
        for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
            // Maps each node to its position in the arrays below.
            index.put(nc.current(), nodes.size());
            nodes.add(nc.current());
        }
        int n = nodes.size();
        List[] adjacent = new List[n];
        double[] radius = new double[n];
        for (int i = 0; i < n; i++) {
            adjacent[i] = new ArrayList();
            Node v = (Node) nodes.get(i);
            // Half the box diagonal, the radius of the circle around the node box.
            radius[i] = nodeSizeAware ? Math.hypot(graph.width(v), graph.height(v)) / 2 : 0;
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            int s = (Integer) index.get(e.source());
            int t = (Integer) index.get(e.target());
            // Self-loops add no attraction. Parallel edges repeat entries, but force only tests
            // membership, so they attract once. Bends of every edge are cleared, since only node
            // centres are placed.
            if (s != t) {
                adjacent[s].add(t);
                adjacent[t].add(s);
            }
            graph.getEdgeRealizer(e).clearBends();
        }
        double length = preferredEdgeLength;
        double[][] p = place(n, adjacent, length);
        double[][] force = new double[n][2];
        // E.g. temperature 10 and length 80 give 80.
        double hot = initialTemperature * length / 10;
        int rounds = initialRounds + finalRounds;
        for (int round = 0; round < rounds; round++) {
            double temperature = round < initialRounds
                    ? hot * (initialRounds - round) / initialRounds
                    : hot / 10 * (rounds - round) / Math.max(1, finalRounds);
            Thread half = null;
            if (multiThreadingAllowed) {
                // The second thread takes the upper half of the nodes. Both halves only read
                // positions and write separate force entries, and positions change only after
                // join, so the result matches a single thread.
                half = new Thread(new Runnable() {
                    public void run() {
                        for (int i = n / 2; i < n; i++) {
                            force[i] = force(i, p, adjacent, radius, length);
                        }
                    }
                });
                half.start();
            }
            for (int i = 0; i < (half != null ? n / 2 : n); i++) {
                force[i] = force(i, p, adjacent, radius, length);
            }
            try {
                if (half != null) {
                    half.join();
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < n; i++) {
                double f = Math.hypot(force[i][0], force[i][1]);
                if (f > 0) {
                    // Scales the force to length min(f, temperature), so no node moves farther
                    // than the temperature in a round.
                    double step = Math.min(f, temperature) / f;
                    p[i][0] += force[i][0] * step;
                    p[i][1] += force[i][1] * step;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            graph.getNodeRealizer(nodes.get(i)).setCenter(p[i][0], p[i][1]);
        }
    }

    /** The start positions: breadth-first next to the placed neighbours, or at random. */
    private double[][] place(int n, List[] adjacent, double length) {
        double[][] p = new double[n][];
        if (!smartInitialPlacement) {
            // A square of side L times √n gives each node about L squared of area.
            double side = length * Math.sqrt(n);
            for (int i = 0; i < n; i++) {
                p[i] = new double[]{random.nextDouble() * side, random.nextDouble() * side};
            }
            return p;
        }
        List queue = new ArrayList();
        for (int start = 0; start < n; start++) {
            // A node not reached by an earlier search starts a new one at the origin.
            if (p[start] == null) {
                queue.add(start);
                p[start] = new double[2];
            }
            for (; !queue.isEmpty(); queue.remove(0)) {
                int v = (Integer) queue.get(0);
                // A random base angle per node, turned by one radian for each neighbour it places,
                // fans the neighbours out.
                double angle = random.nextDouble() * 2 * Math.PI;
                for (int i = 0; i < adjacent[v].size(); i++) {
                    int u = (Integer) adjacent[v].get(i);
                    if (p[u] == null) {
                        angle += 1;
                        p[u] = new double[]{p[v][0] + length * Math.cos(angle), p[v][1] + length * Math.sin(angle)};
                        queue.add(u);
                    }
                }
            }
        }
        return p;
    }

    private static double[] force(int i, double[][] p, List[] adjacent, double[] radius, double length) {
        double[] f = new double[2];
        for (int j = 0; j < p.length; j++) {
            if (j == i) {
                continue;
            }
            double dx = p[i][0] - p[j][0];
            double dy = p[i][1] - p[j][1];
            // The floor avoids dividing by zero; nodes on the same spot have zero dx and dy, so
            // they exert no push on each other.
            double centre = Math.max(Math.hypot(dx, dy), 1e-3);
            // Measuring between circles, floored at 1, keeps overlapping boxes from an unbounded
            // repulsion.
            double d = Math.max(centre - radius[i] - radius[j], 1);
            double push = length * length / d;
            if (adjacent[i].contains(j)) {
                // E.g. L 80: neighbours at d 80 get 80 - 80 = 0, and at d 40 they get 160 - 20 =
                // 140 pushing apart.
                push -= d * d / length;
            }
            f[0] += dx / centre * push;
            f[1] += dy / centre * push;
        }
        return f;
    }
}
