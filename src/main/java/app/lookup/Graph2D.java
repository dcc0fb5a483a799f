package app.lookup;

import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.EdgeMap2;
import app.reflect.IntTable;
import app.reflect.ListCursor;
import app.reflect.Node;
import app.reflect.NodeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's graph: nodes with their {@link NodeRealizer}s, edges with their
 * {@link ConfigurableEdge}s, and a registry of data providers by key.
 */
public class Graph2D implements app.graph.EdgeTable, app.model.EdgeTable, app.tree.ViewGraph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final Map providers = new HashMap();

    /** Creates a node with a new realizer. */
    public Node createNode() {
        final GraphNode node = new GraphNode(this, new NodeRealizer());
        node.index = nodes.size();
        nodes.add(node);
        return node;
    }

    /** Creates an edge from source to target with a new realizer. */
    public Edge createEdge(final Node source, final Node target) {
        final GraphEdge edge = new GraphEdge((GraphNode) source, (GraphNode) target, new ConfigurableEdge());
        insert(edge);
        return edge;
    }

    private void insert(final GraphEdge edge) {
        edge.index = edges.size();
        edges.add(edge);
        edge.source.out.add(edge);
        edge.target.in.add(edge);
    }

    /** Removes an edge from the graph. */
    public void removeEdge(final Edge e) {
        final GraphEdge edge = (GraphEdge) e;
        if (edges.remove(edge)) {
            edge.source.out.remove(edge);
            edge.target.in.remove(edge);
            reindex(edges);
        }
    }

    /** Puts a removed edge back, as the last edge, while both its nodes are in the graph. */
    public void reinsertEdge(final Edge e) {
        insert((GraphEdge) e);
    }

    /** Removes a node together with its edges. */
    public void removeNode(final Node n) {
        final GraphNode node = (GraphNode) n;
        if (nodes.remove(node)) {
            for (Object e : new ArrayList(node.out)) {
                removeEdge((Edge) e);
            }
            for (Object e : new ArrayList(node.in)) {
                removeEdge((Edge) e);
            }
            node.graph = null;
            reindex(nodes);
        }
    }

    /** Moves a node, without its edges, into another graph as that graph's last node. */
    public void moveNode(final Node n, final Graph2D target) {
        removeNode(n);
        final GraphNode node = (GraphNode) n;
        node.graph = target;
        node.index = target.nodes.size();
        target.nodes.add(node);
    }

    private static void reindex(final List elements) {
        for (int i = 0; i < elements.size(); i++) {
            ((Element) elements.get(i)).index = i;
        }
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public Cursor nodes() {
        return new ListCursor(nodes);
    }

    public EdgeCursor edges() {
        return new ListCursor.Edges(edges);
    }

    public NodeRealizer getNodeRealizer(final Object node) {
        return ((GraphNode) node).realizer;
    }

    public EdgeRealizer getEdgeRealizer(final Edge edge) {
        return ((GraphEdge) edge).realizer;
    }

    public boolean isSelectedNode(final Node node) {
        return getNodeRealizer(node).isSelected();
    }

    public boolean isSelectedEdge(final Edge edge) {
        return getEdgeRealizer(edge).isSelected();
    }

    public void setSelected(final Node node, final boolean selected) {
        getNodeRealizer(node).setSelected(selected);
    }

    /** Deselects every node and edge. */
    public void clearSelection() {
        for (Object n : nodes) {
            ((GraphNode) n).realizer.setSelected(false);
        }
        for (Object e : edges) {
            ((GraphEdge) e).realizer.setSelected(false);
        }
    }

    public DoubleColumn column(final Object key) {
        return (DoubleColumn) providers.get(key);
    }

    public void register(final Object key, final DoubleColumn provider) {
        providers.put(key, provider);
    }

    public void unregister(final Object key) {
        providers.remove(key);
    }

    public EdgeMap2 createMap() {
        return new IntTable();
    }

    /** The maps this graph creates hold no resources of the graph, so nothing is released. */
    public void disposeMap(final NodeMap map) {
    }

    /** The common part of nodes and edges: the 0-based position in the graph. */
    private abstract static class Element {
        int index;
    }

    private static final class GraphNode extends Element implements Node {
        Graph2D graph;
        final NodeRealizer realizer;
        final List out = new ArrayList();
        final List in = new ArrayList();

        GraphNode(final Graph2D graph, final NodeRealizer realizer) {
            this.graph = graph;
            this.realizer = realizer;
            realizer.node = this;
        }

        public int childCount() {
            return out.size();
        }

        public Edge firstOutEdge() {
            return out.isEmpty() ? null : (Edge) out.get(0);
        }

        public int index() {
            return index;
        }

        public EdgeMap getEdges() {
            return graph;
        }
    }

    private static final class GraphEdge extends Element implements Edge {
        final GraphNode source;
        final GraphNode target;
        final ConfigurableEdge realizer;

        GraphEdge(final GraphNode source, final GraphNode target, final ConfigurableEdge realizer) {
            this.source = source;
            this.target = target;
            this.realizer = realizer;
            realizer.edge = this;
        }

        public Node source() {
            return source;
        }

        public Node target() {
            return target;
        }

        public boolean isReal() {
            return source != target;
        }

        public int getIndex() {
            return index;
        }

        public Edge nextOutEdge() {
            final int at = source.out.indexOf(this);
            return at < 0 || at + 1 >= source.out.size() ? null : (Edge) source.out.get(at + 1);
        }
    }
}
