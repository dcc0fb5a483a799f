package app.tree.model;

import app.base.Lookup;
import app.lookup.Graph2D;
import app.reflect.Cursor;
import app.reflect.EdgeMap;
import app.reflect.Node;
import app.reflect.NodeList;
import app.tree.ViewGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nested graphs under a root graph. A group node owns an inner graph whose nodes are shown as its
 * children; closed, it is a folder whose inner graph is hidden. The changes made through the
 * hierarchy are reported as {@link TreeChange}s to its listeners. As a tree, the root graph is the
 * root element and a node is the element of its inner graph. The hierarchy is registered as a data
 * provider on each of its graphs, so that {@link #forGraph} finds it.
 */
public class NodeHierarchy extends Lookup {
   public NodeHierarchy(Graph2D root) {
      this.root = root;
      root.register(NodeHierarchy.class, this);
   }

   /**
    * The hierarchy the graph belongs to, or null.
    */
   public static NodeHierarchy forGraph(ViewGraph graph) {
      return (NodeHierarchy)graph.column(NodeHierarchy.class);
   }

   public Graph2D rootEdges() {
      return root;
   }

   /**
    * The inner graph of a group or folder node, or null.
    */
   public Graph2D edgesOf(Node n) {
      return (Graph2D)inner.get(n);
   }

   public boolean contains(EdgeMap graph) {
      return graph == root || owners.containsKey(graph);
   }

   public boolean isExpanded(Node n) {
      return inner.containsKey(n) && !closed.contains(n);
   }

   /**
    * Whether the node is a folder that can be opened.
    */
   public boolean supportsInsert(Node n) {
      return closed.contains(n);
   }

   /**
    * Whether the node is a group that can be closed.
    */
   public boolean supportsRemove(Node n) {
      return isExpanded(n);
   }

   /**
    * Creates a node in a graph of the hierarchy; a group node gets an empty inner graph and is open.
    */
   public Node createNode(Graph2D graph, boolean group) {
      Node n = graph.createNode();
      if (group) {
         Graph2D g = new Graph2D();
         inner.put(n, g);
         owners.put(g, n);
         g.register(NodeHierarchy.class, this);
      }
      fire(0, n, null);
      return n;
   }

   /**
    * Removes a node with its edges; a group's inner graph leaves the hierarchy with it.
    */
   public void removeNode(Node n) {
      removed.put(n, new Place(n));
      ((Graph2D)n.getEdges()).removeNode(n);
      owners.remove(inner.remove(n));
      closed.remove(n);
      fire(1, n, null);
   }

   /**
    * Opens a folder or closes a group.
    */
   public void setExpanded(Node n, boolean open) {
      if (open) {
         closed.remove(n);
      } else {
         closed.add(n);
      }
      fire(2, n, null);
   }

   /**
    * Moves nodes of one graph, without their edges, to the end of another graph of the hierarchy.
    */
   public void moveNodes(NodeList nodes, Graph2D target) {
      EdgeMap from = nodes.getNode().getEdges();
      Object parent = owners.containsKey(from) ? owners.get(from) : from;
      for (Cursor c = nodes.cursor(); c.ok(); c.next()) {
         Node n = c.node();
         removed.put(n, new Place(n));
         ((Graph2D)n.getEdges()).moveNode(n, target);
      }
      fire(3, nodes, parent);
   }

   /**
    * Batches nest; listeners may hold back what happens in a batch until the outermost one ends.
    */
   public void beginBatch() {
      fire(10, null, null);
   }

   public void endBatch() {
      fire(11, null, null);
   }

   /**
    * The path of a tree element: for a node the path of its parent, for a graph the path ending at
    * its element.
    */
   public Object[] pathOf(Object element) {
      EdgeMap g;
      if (element instanceof Node) {
         Node n = (Node)element;
         g = n.getEdges() != null ? n.getEdges() : placeOf(n).graph;
      } else {
         g = (EdgeMap)element;
      }
      Node owner = (Node)owners.get(g);
      if (owner == null) {
         return new Object[] { root };
      }
      Object[] up = pathOf(owner);
      Object[] path = Arrays.copyOf(up, up.length + 1);
      path[up.length] = owner;
      return path;
   }

   /**
    * The path of a former parent; with inner set, a node stands for its inner graph.
    */
   public Object[] resolvePath(Object parent, boolean inner) {
      return pathOf(inner && parent instanceof Node ? edgesOf((Node)parent) : parent);
   }

   /**
    * The innermost graph that holds both graphs or has them inside.
    */
   public EdgeMap merge(EdgeMap a, EdgeMap b) {
      List up = new ArrayList();
      for (EdgeMap g = a; g != null; g = above(g)) {
         up.add(g);
      }
      for (EdgeMap g = b; g != null; g = above(g)) {
         if (up.contains(g)) {
            return g;
         }
      }
      return root;
   }

   private EdgeMap above(EdgeMap g) {
      Node owner = (Node)owners.get(g);
      return owner == null ? null : owner.getEdges();
   }

   /**
    * The nodes of a graph and, after each group or folder node, those inside it.
    */
   public Iterator iterator(Object graph) {
      List items = new ArrayList();
      collect((EdgeMap)graph, items);
      return items.iterator();
   }

   private void collect(EdgeMap g, List items) {
      for (Cursor c = g.nodes(); c.ok(); c.next()) {
         items.add(c.node());
         if (inner.containsKey(c.node())) {
            collect(edgesOf(c.node()), items);
         }
      }
   }

   /**
    * The graph a root stands for: a node's inner graph, or the graph itself.
    */
   public Object resolve(Object root) {
      return root instanceof Node ? edgesOf((Node)root) : root;
   }

   public boolean isGroupBoundary(Node n) {
      return inner.containsKey(n);
   }

   void addListener(TreeChangeListener l) {
      listeners.add(l);
   }

   /**
    * Where the node was before the change being reported took it out, or where it is now.
    */
   Place placeOf(Node n) {
      Place p = (Place)removed.get(n);
      return p != null ? p : new Place(n);
   }

   private void fire(int kind, Object node, Object nodes) {
      TreeChange change = new TreeChange(kind, node, nodes);
      Object[] ls = listeners.toArray();
      for (int i = 0; i < ls.length; i++) {
         ((TreeChangeListener)ls[i]).onModelChange(change);
      }
      removed.clear();
   }

   /**
    * A node's graph and index there.
    */
   static final class Place {
      Place(Node n) {
         graph = n.getEdges();
         index = n.index();
      }

      final EdgeMap graph;
      final int index;
   }

   private final Graph2D root;
   private final Map inner = new HashMap();
   private final Map owners = new HashMap();
   private final Set closed = new HashSet();
   private final List listeners = new ArrayList();
   private final Map removed = new HashMap();
}
