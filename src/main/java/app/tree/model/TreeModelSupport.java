package app.tree.model;

import app.lookup.Graph2D;
import app.reflect.Cursor;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A Swing tree model over a node hierarchy: the root graph is the root, and an open group's children
 * are the nodes of its inner graph, in graph order. The hierarchy's changes reach the listeners
 * through a {@link TreeModelEventSender}.
 */
public class TreeModelSupport implements TreeModel {
   public TreeModelSupport(NodeHierarchy mapper) {
      this.mapper = mapper;
      mapper.addListener(new TreeModelEventSender(this));
   }

   static int changedIndex(TreeModelSupport host, Node n) {
      return n.index();
   }

   static int insertedIndex(TreeModelSupport host, Node n) {
      return changedIndex(host, n);
   }

   /**
    * The index the node had before the change being reported.
    */
   static int removedIndex(TreeModelSupport host, Node n) {
      host.invalidate(n);
      return ((NodeHierarchy.Place)host.removedNodes.get(n)).index;
   }

   static boolean hasListeners(TreeModelSupport host) {
      return !host.listeners.isEmpty();
   }

   /**
    * Keeps the place the node had before the change being reported, until it is reported.
    */
   void invalidate(Node n) {
      if (!removedNodes.containsKey(n)) {
         removedNodes.put(n, mapper.placeOf(n));
      }
   }

   void flush() {
      removedNodes.clear();
   }

   public Object getRoot() {
      return mapper.rootEdges();
   }

   private Graph2D graphOf(Object parent) {
      if (parent instanceof Node) {
         return mapper.isExpanded((Node)parent) ? mapper.edgesOf((Node)parent) : null;
      }
      return (Graph2D)parent;
   }

   public Object getChild(Object parent, int index) {
      Cursor c = graphOf(parent).nodes();
      for (int i = 0; i < index; i++) {
         c.next();
      }
      return c.current();
   }

   public int getChildCount(Object parent) {
      Graph2D g = graphOf(parent);
      return g == null ? 0 : g.nodeCount();
   }

   public boolean isLeaf(Object node) {
      return getChildCount(node) == 0;
   }

   public int getIndexOfChild(Object parent, Object child) {
      Graph2D g = graphOf(parent);
      return g != null && child instanceof Node && ((Node)child).getEdges() == g ? ((Node)child).index() : -1;
   }

   /**
    * The elements are the hierarchy's own nodes and graphs; the tree does not edit them.
    */
   public void valueForPathChanged(TreePath path, Object newValue) {
   }

   public void addTreeModelListener(TreeModelListener l) {
      listeners.add(l);
   }

   public void removeTreeModelListener(TreeModelListener l) {
      listeners.remove(l);
   }

   final NodeHierarchy mapper;
   final List listeners = new ArrayList();
   /**
    * Former places of the nodes in the change being reported, by node.
    */
   final Map removedNodes = new HashMap();
}
