package app.layout2;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.graph.port.PortAssignment;
import app.graph.port.PortPair;
import app.layout.edge.EdgeSettings;
import app.reflect.Node;
import app.reflect.NodeMap;
import app.util.BoolProvider;
import b.d.f.TreeLayouter;

/**
 * The base of the tree-configuration stages. A run calls {@link #layoutNodes()}, which calls
 * {@link #configure()}, which calls {@link #runStep()}: one hook under three names, each stage
 * overriding one of them. The stages store what they configure on the graph: per node in maps
 * registered under the keys below, per key as a provider that gives the value for every element.
 */
abstract class AbstractEdgeStage implements Layouter {
    static final Object TREE_LAYOUTER_KEY = "app.layout2.AbstractEdgeStage.TREE_LAYOUTER_KEY";
    static final Object NODE_LAYOUTER_KEY = "app.layout2.AbstractEdgeStage.NODE_LAYOUTER_KEY";
    static final Object PORTS_KEY = "app.layout2.AbstractEdgeStage.PORTS_KEY";
    static final Object MAPPING_KEY = "app.layout2.AbstractEdgeStage.MAPPING_KEY";

    protected EdgeTable edgeTable;
    protected EdgeTable m_graph;
    protected final TreeLayouter layouter = new TreeLayouter();
    protected final Object id = getClass().getName();

    public boolean canLayout(final EdgeTable graph) {
        return graph instanceof EdgeTable;
    }

    public void doLayout(final EdgeTable graph) {
        m_graph = graph;
        edgeTable = graph;
        layoutNodes();
    }

    protected void layoutNodes() {
        configure();
    }

    protected void configure() {
        runStep();
    }

    protected void runStep() {
    }

    protected void assignTreeLayouter(final Node node, final Object placer) {
        assign(TREE_LAYOUTER_KEY, node, placer);
    }

    protected void assignNodeLayouter(final Node node, final Object placer) {
        assign(NODE_LAYOUTER_KEY, node, placer);
    }

    protected void assignPorts(final Node node, final PortPair pair) {
        assign(PORTS_KEY, node, pair);
    }

    protected void assignMapping(final Node node, final PortAssignment mapping) {
        assign(MAPPING_KEY, node, mapping);
    }

    /** Registers the settings under the key, as the value for every element. */
    protected void putDefault(final Object key, final EdgeSettings settings) {
        m_graph.put(key, new BoolProvider() {
            public Object get(final Object element) {
                return settings;
            }
        });
    }

    /** Stores the value for the node in the map under the key, registering a new map there if none is. */
    private void assign(final Object key, final Node node, final Object value) {
        NodeMap map = (NodeMap) m_graph.get(key);
        if (map == null) {
            map = m_graph.newNodeMap();
            m_graph.put(key, map);
        }
        map.set(node, value);
    }
}
