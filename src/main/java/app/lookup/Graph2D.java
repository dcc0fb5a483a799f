package app.lookup;

import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.ElementMap;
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
 * {@link ConfigurableEdge}s, a registry of data providers by key, and the views that show it.
 */
public class Graph2D implements Graph, app.model.EdgeTable, app.tree.ViewGraph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final Map providers = new HashMap();
    private final List views = new ArrayList();
    private GraphView currentView;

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
            final List out = new ArrayList(node.out);
            for (int i = 0; i < out.size(); i++) {
                removeEdge((Edge) out.get(i));
            }
            final List in = new ArrayList(node.in);
            for (int i = 0; i < in.size(); i++) {
                removeEdge((Edge) in.get(i));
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

    public NodeView getNodeView(final Node node) {
        return getNodeRealizer(node);
    }

    public NodeRealizer getRealizer(final Node node) {
        return getNodeRealizer(node);
    }

    public EdgeView getEdgeView(final Edge edge) {
        return ((GraphEdge) edge).realizer;
    }

    public EdgeCursor selectedEdges() {
        final List selected = new ArrayList();
        for (int i = 0; i < edges.size(); i++) {
            if (((GraphEdge) edges.get(i)).realizer.isSelected()) {
                selected.add(edges.get(i));
            }
        }
        return new ListCursor.Edges(selected);
    }

    public boolean isSelectedNode(final Node node) {
        return getNodeRealizer(node).isSelected();
    }

    public boolean isSelectedEdge(final Edge edge) {
        return getEdgeRealizer(edge).isSelected();
    }

    public void setSelected(final Node node, final boolean selected) {
        getNodeRealizer(node).setSelected(selected);
        updateViews();
    }

    /** Deselects every node and edge. */
    public void clearSelection() {
        for (int i = 0; i < nodes.size(); i++) {
            ((GraphNode) nodes.get(i)).realizer.setSelected(false);
        }
        for (int i = 0; i < edges.size(); i++) {
            ((GraphEdge) edges.get(i)).realizer.setSelected(false);
        }
        updateViews();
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

    public ElementMap createMap() {
        return new IntTable();
    }

    /** The graph is edited in place, so a layout needs no edit opened; nothing to do. */
    public void begin() {
    }

    /** Nothing to close, see {@link #begin()}. */
    public void end() {
    }

    public void apply() {
        updateViews();
    }

    public GraphView getCurrentView() {
        return currentView;
    }

    public void setCurrentView(final GraphView view) {
        addView(view);
        currentView = view;
    }

    /** Removes a view; when it was the current one, the first other view becomes current. */
    public void removeView(final GraphView view) {
        views.remove(view);
        if (currentView == view) {
            currentView = views.isEmpty() ? null : (GraphView) views.get(0);
        }
    }

    /** Adds a view that shows this graph; the first one becomes current. */
    void addView(final GraphView view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
        if (currentView == null) {
            currentView = view;
        }
    }

    /** Repaints every view that shows this graph. */
    public void updateViews() {
        for (int i = 0; i < views.size(); i++) {
            ((GraphView) views.get(i)).updateView();
        }
    }

    /** Repaints the views of the node's graph, if it is in a graph. */
    static void updateViewsOf(final Node node) {
        if (node != null && node.getEdges() instanceof Graph2D) {
            ((Graph2D) node.getEdges()).updateViews();
        }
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
