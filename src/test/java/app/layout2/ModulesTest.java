/*
 * Drives each layout module through prepare, option setting and execute on small graphs. It checks
 * that one option change moves a chosen measure in the expected direction, and that modules leave
 * behind only the data keys they are expected to. Further tests cover an organic routing case,
 * random placement in an unsized view, balloon edge ends on node borders, and launching modules
 * from the layout menu. G records each key registered through it, so left can report the keys
 * still bound after a run.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import app.graph.Bound;
import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.option.LayoutOptions;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class ModulesTest {
    /** Five nodes in a zigzag row, edges 0-1 twice, 1-2, 1-3, 0-4 (past 1 to 3), 3-4; records registered keys. */
    static class G extends Graph2D {
        final Node[] n = new Node[5];
        final Edge[] e = new Edge[6];
        /**
         * Every key ever passed to register, including keys that are unregistered later.
         */
        final Set keys = new HashSet();

        G() {
            for (int i = 0; i < 5; i++) {
                n[i] = createNode();
                // Centers run along x at 0, 100, 200, 300 and 400, with y alternating between 0
                // and 30.
                getNodeRealizer(n[i]).setCenter(100 * i, 30 * (i % 2));
            }
            // Source and target indices are read two at a time; edges 0 and 1 both join node 0 to
            // node 1, forming a parallel pair.
            int[] ends = {0, 1, 0, 1, 1, 2, 1, 3, 0, 4, 3, 4};
            for (int i = 0; i < 6; i++) {
                e[i] = createEdge(n[ends[2 * i]], n[ends[2 * i + 1]]);
            }
        }

        /**
         * Records the key before passing it on, so left can later tell which of these keys were
         * removed.
         */
        public void register(Object key, DoubleColumn provider) {
            keys.add(key);
            super.register(key, provider);
        }

        /** The keys still registered after a run. */
        Set left() {
            // A key whose column now reads null was unregistered and is dropped; the set is
            // changed in place.
            keys.removeIf(k -> column(k) == null);
            return keys;
        }
    }

    /**
     * Sums center distances over all ordered pairs, each node with itself adding 0, so every
     * distance counts twice; a bigger value means a more spread-out drawing.
     */
    static double spread(G g) {
        double s = 0;
        for (Node a : g.n) {
            for (Node b : g.n) {
                s += Math.hypot(g.centerX(a) - g.centerX(b), g.centerY(a) - g.centerY(b));
            }
        }
        return s;
    }

    static double bends(G g) {
        int s = 0;
        for (EdgeCursor c = g.edges(); c.ok(); c.next()) {
            s += g.getEdgeRealizer(c.edge()).bendCount();
        }
        return s;
    }

    /**
     * One case: the module factory, the option name and value set in the second run, the measure,
     * and the expected sign of the second measurement minus the first.
     */
    record Row(Supplier<LayoutModule> module, String option, Object value, ToDoubleFunction<G> measure, int sign) {
    }

    /** Each module runs with its default options, then with one option set, which moves the measure that way. */
    @Test
    void modulesRunWithTheirOptions() {
        // G selects nothing, so scope and selection options are expected to cut bends or offsets.
        // Length and distance options should raise the spread, the rotation should lower node 4's
        // x, and manual port constraints should lower the source side value.
        List<Row> rows = List.of(
                new Row(BalloonLayoutConfigurator::new, "MINIMAL_EDGE_LENGTH", 400, ModulesTest::spread, 1),
                new Row(ChannelEdgeRouter::new, "SCOPE", "SCOPE_SELECTED_EDGES", ModulesTest::bends, -1),
                new Row(GraphTransformerModule::new, "ROTATION_ANGLE", 90, g -> g.centerX(g.n[4]), -1),
                new Row(GripLayouter::new, "PREFERRED_EDGE_LENGTH", 300, ModulesTest::spread, 1),
                new Row(OrganicEdgeRouter::new, "SELECTION_ONLY", true, ModulesTest::bends, -1),
                new Row(ParallelEdgeRouter::new, "SCOPE", "SELECTED_EDGES",
                        g -> g.getEdgeRealizer(g.e[1]).sourcePoint().y, -1),
                new Row(PolylineEdgeRouter::new, "SCOPE", "SCOPE_SELECTED_EDGES", ModulesTest::bends, -1),
                new Row(PortConstraintsOptions::new, "CONFIGURATION_METHOD", "ENTER_MANUALLY",
                        g -> Bound.atSource(g, g.e[0]).side(), -1),
                new Row(RadialLayouter::new, "MINIMAL_LAYER_DISTANCE", 500, ModulesTest::spread, 1),
                new Row(ShuffleLayout::new, "MINIMAL_NODE_DISTANCE", 200, ModulesTest::spread, 1));
        for (Row row : rows) {
            LayoutModule module = row.module.get();
            double[] measured = new double[2];
            for (int run = 0; run < 2; run++) {
                // Each run gets a fresh graph, while the module instance and its options carry
                // over, so the option set in run 1 is the only difference.
                G g = new G();
                module.prepare(g);
                LayoutOptions options = module.getOptions();
                if (run == 1) {
                    options.set(row.option, row.value);
                }
                module.execute(g);
                measured[run] = row.measure.applyAsDouble(g);
                // The port constraints module is expected to leave its source and target keys
                // registered; every other module must unregister every key it registered.
                Set left = module instanceof PortConstraintsOptions ? Set.of(Bound.SOURCE, Bound.TARGET) : Set.of();
                assertEquals(left, g.left(), module.getName());
            }
            // signum gives -1, 0 or 1, so an option with no effect yields 0 and fails; the message
            // carries the default-run measurement.
            assertEquals(row.sign, Math.signum(measured[1] - measured[0]), module.getName() + " " + measured[0]);
        }
    }

    /** Selection only, no bends: the edge at the selected node moves off the node in its way; the other stays. */
    @Test
    void organicRouterWithoutBendsRoutesTheEdgesAtSelectedNodes() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode(), f = g.createNode();
        // Nodes a and b are 30 by 100 at (0, 0) and (200, 0); c, 30 by 30 at (100, 10), straddles
        // the straight line between them. Nodes d at (100, -150) and f at (100, 150) are joined by
        // an edge that also passes through c.
        double[] centers = {0, 0, 200, 0, 100, 10, 100, -150, 100, 150};
        for (int i = 0; i < 5; i++) {
            Node n = new Node[] {a, b, c, d, f}[i];
            g.getNodeRealizer(n).setSize(30, i < 2 ? 100 : 30);
            g.getNodeRealizer(n).setCenter(centers[2 * i], centers[2 * i + 1]);
        }
        Edge ab = g.createEdge(a, b), df = g.createEdge(d, f);
        g.setSelected(a, true);
        // The control points of df are kept as text, so the check after the run compares values,
        // not objects.
        String before = Arrays.toString(g.getEdgeRealizer(df).controlPoints());
        OrganicEdgeRouter router = new OrganicEdgeRouter();
        router.prepare(g);
        // Options are set after prepare and before execute, the order the other tests use as well.
        router.getOptions().set("SELECTION_ONLY", true);
        router.getOptions().set("USE_BENDS", false);
        router.execute(g);
        Point2D[] p = g.getEdgeRealizer(ab).controlPoints();
        // Without bends the first two control points form the whole segment, and it must miss c's
        // box from (85, -5), 30 by 30.
        assertFalse(new Rectangle2D.Double(85, -5, 30, 30).intersectsLine(p[0].getX(), p[0].getY(), p[1].getX(), p[1].getY()));
        assertEquals(before, Arrays.toString(g.getEdgeRealizer(df).controlPoints()));
    }

    @Test
    void randomLayoutInAViewWithNoSizeGivesDistinctPlaces() {
        G g = new G();
        // The view is never given a size, yet the five random centers must all differ.
        new GraphView(g);
        RandomLayouter random = new RandomLayouter();
        random.prepare(g);
        random.execute(g);
        Set places = new HashSet();
        for (Node n : g.n) {
            places.add(g.centerX(n) + " " + g.centerY(n));
        }
        assertEquals(5, places.size());
    }

    /** The balloon module calculates port intersections: each edge ends where it crosses its node's border. */
    @Test
    void balloonEdgesEndOnTheNodeBorders() {
        G g = new G();
        BalloonLayoutConfigurator balloon = new BalloonLayoutConfigurator();
        balloon.prepare(g);
        balloon.execute(g);
        for (EdgeCursor c = g.edges(); c.ok(); c.next()) {
            Point2D[] p = g.getEdgeRealizer(c.edge()).controlPoints();
            Node[] ends = {c.edge().source(), c.edge().target()};
            for (int i = 0; i < 2; i++) {
                // i * (p.length - 1) picks the first control point for the source and the last one
                // for the target.
                Point2D end = p[i * (p.length - 1)];
                // Each axis gives the point's distance outside the node's half-size; the larger of
                // the two is 0 exactly when the point lies on the rectangle's border.
                double dx = Math.abs(end.getX() - g.centerX(ends[i])) - g.width(ends[i]) / 2;
                double dy = Math.abs(end.getY() - g.centerY(ends[i])) - g.height(ends[i]) / 2;
                assertEquals(0, Math.max(dx, dy), 1e-6);
            }
        }
    }

    @Test
    void menuItemLaunchesItsModule() {
        G g = new G();
        GraphView view = new GraphView(g);
        view.setSize(300, 200);
        // The test expects the submenu MORE, holding the radial module, before the Random entry,
        // matching the order they were added.
        LayouterPackage top = new LayouterPackage("LAYOUT");
        LayouterPackage sub = new LayouterPackage("MORE");
        top.addPackage(sub);
        sub.addLayouter(new RadialLayouter());
        RandomLayouter random = new RandomLayouter();
        List<LayoutEvent> done = new java.util.ArrayList<>();
        random.addLayoutListener(done::add);
        top.addLayouter(random);
        JMenu menu = top.createMenu(view);
        assertEquals("MORE", menu.getItem(0).getText());
        assertEquals("RADIAL", ((JMenu) menu.getItem(0)).getItem(0).getText());
        assertEquals("Random", menu.getItem(1).getText());
        // The click runs the random module in the 300 by 200 view and fires a layout event whose
        // source is that module.
        menu.getItem(1).doClick();
        DoubleSummaryStatistics xs = Arrays.stream(g.n).mapToDouble(g::centerX).summaryStatistics();
        assertTrue(xs.getMax() - xs.getMin() <= 270);
        assertEquals(random, done.get(0).getSource());

        // System.err is swapped and then restored in finally, so the capture ends even if the call
        // throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        try {
            // The action names RADIAL on the outer menu; the listener fails the test if it is
            // called, and the only expected effect is the error line.
            new LayouterMenu(top, l -> fail()).actionPerformed(new ActionEvent(menu, 0, "RADIAL"));
        }
        finally {
            System.setErr(err);
        }
        assertEquals("Cannot execute module: RADIAL", out.toString().trim());
    }
}
