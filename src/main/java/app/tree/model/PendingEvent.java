/*
 * Replays one held-back tree model event to every listener of a collection, calling the method its
 * kind selects.
 */
package app.tree.model;

import java.util.Collection;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event held back during a batch. Kinds: 0 removed, 1 inserted, 2 changed.
 */
class PendingEvent {
   PendingEvent(TreeModelEvent event, byte kind) {
      this.event = event;
      this.kind = kind;
   }

   void fire(Collection listeners) {
      // Walking a copy lets a listener add or remove listeners during the call without disturbing
      // the loop.
      Object[] ls = listeners.toArray();
      for (int i = 0; i < ls.length; i++) {
         TreeModelListener l = (TreeModelListener) ls[i];
         if (kind == 0) {
            l.treeNodesRemoved(event);
         } else if (kind == 1) {
            l.treeNodesInserted(event);
         } else {
            l.treeNodesChanged(event);
         }
      }
   }

   final TreeModelEvent event;
   private final byte kind;
}
