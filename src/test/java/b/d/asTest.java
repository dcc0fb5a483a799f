package b.d;

import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class asTest {
    private final Graph2D g = new Graph2D();
    private final Node a = g.createNode();
    private final Node b = g.createNode();
    private final List<Edge> edges = List.of(g.createEdge(a, b), g.createEdge(a, b), g.createEdge(b, a));
    private final as router = new as();

    asTest() {
        g.getNodeRealizer(b).setLocation(200, 0);
        router.g().d(false);
        router.g().b(10);
    }

    @Test
    void parallelEdgesLieSideBySideAtTheLineDistance() {
        router.doLayout(g);
        final Set<Double> offsets = new HashSet<>();
        for (Edge e : edges) {
            final EdgeRealizer r = g.getEdgeRealizer(e);
            assertEquals(0, r.bendCount());
            assertEquals(r.sourcePoint().y, r.targetPoint().y);
            offsets.add(r.sourcePoint().y);
        }
        assertEquals(Set.of(-10.0, 0.0, 10.0), offsets);
    }

    @Test
    void joinedEndsMeetAndFanOutAtTheJoinDistance() {
        router.g().c(true);
        router.g().c(20);
        router.doLayout(g);
        for (Edge e : edges) {
            final EdgeRealizer r = g.getEdgeRealizer(e);
            assertEquals(0, r.sourcePoint().x + r.sourcePoint().y + r.targetPoint().x + r.targetPoint().y);
        }
        final EdgeRealizer r = g.getEdgeRealizer(edges.get(1));
        assertEquals(35, r.getBendAt(0).getX());
        assertEquals(10, Math.abs(r.getBendAt(0).getY() - 15));
    }
}
