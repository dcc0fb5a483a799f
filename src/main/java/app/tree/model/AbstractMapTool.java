/*
 * Routes view input to an insert or remove action for the selected node, but only while the
 * event's coordinates hit the selection source as the subclass's isHit decides. processInput calls
 * finish() as soon as a point misses. On an event with id 500 it checks that the selected node
 * belongs to the graph's NodeHierarchy, tries insert before remove, and calls finish() only when
 * one of them ran. Actions come from the canvas ActionMap by key and fire after the node is made
 * the graph's sole selection.
 */
package app.tree.model;

import app.tree.MapActions;
import app.tree.MapTool;
import app.tree.MapView;
import app.tree.SelectionSource;
import app.tree.ViewEvent;
import app.tree.ViewGraph;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;

import app.reflect.Node;

/**
 * 在命中的选中节点上执行相应动作的地图工具.
 */
public abstract class AbstractMapTool extends MapTool {
   protected AbstractMapTool(SelectionSource pSelectionSource, MapView pHost) {
      host = pHost;
      selection = pSelectionSource;
   }

   @Override
   public boolean acceptsEvent(ViewEvent evt) {
      return isHit(selection, evt.getX(), evt.getY());
   }

   @Override
   public void processInput(ViewEvent pEvent) {
      if (!isHit(selection, pEvent.getX(), pEvent.getY())) {
         finish();
         return;
      }

      if (pEvent.getId() == 500) {
         Node n = selection.getSelectedNode();
         if (n == null || n.getEdges() == null) return;
         
         NodeHierarchy hierarchy = NodeHierarchy.forGraph(host.getGraph());
         // A node whose edges lie outside this graph's hierarchy is ignored, and the tool stays
         // active.
         if (hierarchy == null || !hierarchy.contains(n.getEdges())) return;

         boolean consumed = false;
         if (hierarchy.supportsInsert(n)) {
            runInsertAction(n, hierarchy);
            consumed = true;
         } else if (hierarchy.supportsRemove(n)) {
            runRemoveAction(n, hierarchy);
            consumed = true;
         }

         if (consumed) {
            finish();
         }
      }
   }

   /**
    * Returns whether the given scene coordinates hit the given
    * {@code selection source}.
    */
   protected abstract boolean isHit(SelectionSource pSelectionSource, double pSceneX,
                                    double pSceneY);

   /**
    * Runs the insert action for the specified {@code node}.
    */
   protected void runInsertAction(Node node, NodeHierarchy graph) {
      performAction(node, MapActions.INSERT_ACTION, host);
   }
   
   /**
    * Runs the remove action for the specified {@code node}.
    */
   protected void runRemoveAction(Node node, NodeHierarchy graph) {
      performAction(node, MapActions.REMOVE_ACTION, host);
   }

   private static void performAction(Node n, Object actionName, MapView host) {
      Action a = findAction(actionName, host);
      if (a != null) {
         if (n != null) {
            ViewGraph columns = host.getGraph();
            // Clearing first leaves n as the only selected node, so the action works on just this
            // node.
            columns.clearSelection();
            columns.setSelected(n, true);
         }
         a.actionPerformed(new ActionEvent(host, ActionEvent.ACTION_PERFORMED, ""));
      }
   }
   
    private static Action findAction(Object key, MapView host) {
       ActionMap map = host.getCanvas().getActionMap();
        if (map != null) {
            Action a = map.get(key);
            if (a != null) {
                return a;
            }
        }
        // A fresh map is built on each call when the canvas map lacks the key; a null result makes
        // performAction do nothing.
        MapActions ta = new MapActions(host);
        return ta.createActionMap().get(key);
    }

    private final MapView host;
    private final SelectionSource selection;
}
