package app.layout;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.StageChain;
import app.lookup.BendPoint;
import app.lookup.EdgeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves bends along with their nodes while the layouters after it in a chain move the nodes. A
 * bend follows its edge's two end nodes, weighted by its place along the edge, and moves by the
 * factor times that displacement (1 moves it fully).
 */
public class BendMover implements StageChain.Around {
    private final double factor;

    public BendMover(double factor) {
        this.factor = factor;
    }

    public boolean canLayout(EdgeTable graph) {
        return true;
    }

    public void doLayout(EdgeTable graph, Layouter rest) {
        Map before = new HashMap();
        for (Cursor nc = graph.nodes(); nc.ok(); nc.next()) {
            before.put(nc.current(), new double[]{graph.centerX(nc.node()), graph.centerY(nc.node())});
        }
        rest.doLayout(graph);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            double[] s = (double[]) before.get(e.source());
            double[] t = (double[]) before.get(e.target());
            EdgeRealizer r = graph.getEdgeRealizer(e);
            int n = r.bendCount();
            for (int i = 0; i < n; i++) {
                double w = (i + 1.0) / (n + 1);
                double dx = (1 - w) * (graph.centerX(e.source()) - s[0]) + w * (graph.centerX(e.target()) - t[0]);
                double dy = (1 - w) * (graph.centerY(e.source()) - s[1]) + w * (graph.centerY(e.target()) - t[1]);
                BendPoint b = r.getBendAt(i);
                b.setLocation(b.getX() + factor * dx, b.getY() + factor * dy);
            }
        }
    }
}
