/*
 * Covers the stages that mark selected edges, bends and labels in graph data before a layout and
 * remove the marks afterwards. It also covers hiding marked edges while a core layouter runs, and
 * routing the edges at selected nodes. The fields build a fresh path for each test: a at (0, 0), b
 * at (100, 100) and c at (200, 0), with edges ab and bc.
 */
package app.layout2;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.lookup.EdgeLabel;
import app.lookup.Graph2D;
import app.lookup.NodeLabel;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.IntTable;
import app.reflect.Node;
import app.util.BoolProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SelectionStagesTest {
    private final Graph2D g = new Graph2D();
    private final Node a = node(0, 0), b = node(100, 100), c = node(200, 0);
    private final Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c);

    private Node node(double x, double y) {
        Node n = g.createNode();
        g.getNodeRealizer(n).setCenter(x, y);
        return n;
    }

    @Test
    void selectionMarkStageMarksBendsOfSelectedEdges() {
        // Only ab is selected, and each edge gets one bend, so the bend marks can be told apart.
        g.getEdgeRealizer(ab).setSelected(true);
        Object bendAb = g.getEdgeRealizer(ab).addBend(0, 100), bendBc = g.getEdgeRealizer(bc).addBend(200, 100);
        // With false, only edges are marked under the default key and no bend table is registered;
        // with true, the bends of selected edges are marked under selectionDPKey.
        new SelectionMarkStage(false).doLayout(g);
        assertTrue(g.get(Layouter.DEFAULT_KEY).getBool(ab));
        assertNull(g.get("selectionDPKey"));
        new SelectionMarkStage(true).doLayout(g);
        assertTrue(g.get("selectionDPKey").getBool(bendAb));
        assertFalse(g.get("selectionDPKey").getBool(bendBc));
    }

    @Test
    void selectionStagePlacesMarkedLabelsAndDropsTheMarks() {
        List asked = new ArrayList();
        g.getNodeRealizer(a).addLabel(new NodeLabel("a"));
        // ArrayList.add returns true, so the provider marks every label it is asked about and
        // records each one.
        g.put("selectionDPKey", new BoolProvider() {
            public boolean getBool(Object label) {
                return asked.add(label);
            }
        });
        new SelectionStage(true).doLayout(g);
        // The stage asks about the single node label, then removes the key.
        assertEquals(List.of(g.getNodeRealizer(a).getLabel(0)), asked);
        assertNull(g.get("selectionDPKey"));
    }

    @Test
    void edgeHiderStageHidesMarkedEdgesWhileTheCoreRuns() {
        IntTable hide = new IntTable();
        hide.setBool(ab, true);
        g.put(EdgeHiderStage.getHiderKey(), hide);
        int[] seen = new int[1];
        // The core records the edge count during its run: only bc is present then, and ab is back
        // afterwards.
        new EdgeHiderStage(new Layouter() {
            public boolean canLayout(EdgeTable t) {
                return true;
            }

            public void doLayout(EdgeTable t) {
                seen[0] = g.edgeCount();
            }
        }).doLayout(g);
        assertEquals(1, seen[0]);
        assertEquals(2, g.edgeCount());
    }

    @Test
    void routerStageRoutesEdgesAtSelectedNodes() {
        RouterStage stage = new RouterStage();
        // Nothing is selected yet, so no edge is routed.
        stage.doLayout(g);
        assertEquals(0, g.getEdgeRealizer(ab).bendCount());

        // A column put under the default key beforehand must still be the same object after the
        // run, and the stage's label key must be gone.
        DoubleColumn old = new IntTable();
        g.put(Layouter.DEFAULT_KEY, old);
        g.getEdgeRealizer(ab).addLabel(new EdgeLabel("ab"));
        g.getEdgeRealizer(bc).addLabel(new EdgeLabel("bc"));
        // Selecting a routes ab, which touches a, and leaves bc alone.
        g.setSelected(a, true);
        stage.doLayout(g);
        assertTrue(g.getEdgeRealizer(ab).bendCount() > 0);
        assertEquals(0, g.getEdgeRealizer(bc).bendCount());
        assertSame(old, g.get(Layouter.DEFAULT_KEY));
        assertNull(g.get("SELECTED_LABELS"));

        IntTable marks = new IntTable();
        marks.setBool(ab, true);
        // The assertions expect a label to read true exactly when its edge is marked in the given
        // table.
        LabelColumn labels = new LabelColumn(stage, g, marks);
        assertTrue(labels.getBool(g.getEdgeRealizer(ab).getLabel(0)));
        assertFalse(labels.getBool(g.getEdgeRealizer(bc).getLabel(0)));
    }
}
