/*
 * Turns TreeChange notifications into Swing TreeModelEvents for the listeners held by a
 * TreeModelSupport host. Each change kind builds one-child events from the host's mapper paths and
 * index helpers. Each event is fired at once, or, while batchDepth is non-zero, queued as a
 * PendingEvent tagged with its event type. Kinds 10 and 11 open and close a batch. Closing the
 * outermost batch replays the queue when it holds at most one event, and otherwise collapses it
 * into one structure-changed event. Queued events are released only when the depth returns to
 * zero, so batches must be balanced.
 */
package app.tree.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import app.reflect.Cursor;
import app.reflect.EdgeMap;
import app.reflect.Node;
import app.reflect.NodeList;

class TreeModelEventSender implements TreeChangeListener {
   /**
    * The queue starts empty and batchDepth at zero, so changes fire immediately until a kind-10
    * change arrives.
    */
   TreeModelEventSender(TreeModelSupport host) {
      this.host = host;

      pendingEvents = new ArrayList();
   }

   /**
    * 接收 并 处理 树结构变化.
    */
   public void onModelChange(TreeChange change) {
      // Every case except 10 and 11 sends events carrying a one-element index array and a
      // one-element child array.
      switch (change.getKind()) {
         case 0:
            Node n = (Node)change.getNode();
            Object[] path = host.mapper.pathOf((Object)n);
            int[] indices = new int[1];
            Object[] children = new Object[1];

            // Kind 0 reports the node as inserted at its changedIndex; the queued tag 1 is the one
            // paired with fireNodesInserted throughout this class.
            indices[0] = TreeModelSupport.changedIndex(host, n);
            children[0] = n;

            TreeModelEvent evt = new TreeModelEvent(this, path, indices, children);
            if (batchDepth == 0) {
               fireNodesInserted(evt);
               return;
            }
            pendingEvents.add(new PendingEvent(evt, (byte) 1));
            break;
            
         case 1:
            n = (Node)change.getNode();
            path = host.mapper.pathOf((Object)n);
            indices = new int[1];
            children = new Object[1];

            children[0] = n;
            indices[0] = TreeModelSupport.removedIndex(host, n);

            // The node leaves host.removedNodes only after removedIndex has been read for it.
            host.removedNodes.remove(n);

            evt = new TreeModelEvent(this, path, indices, children);
            if (batchDepth == 0) {
               fireNodesRemoved(evt);
               return;
            }
            pendingEvents.add(new PendingEvent(evt, (byte) 0));
            break;
            
         // Kind 4 is dropped when the host has no listeners; otherwise it is handled exactly like
         // kind 2.
         case 4:
            if (!TreeModelSupport.hasListeners(host)) return;
            // 继续执行下一分支
         case 2:
            n = (Node)change.getNode();
            path = host.mapper.pathOf((Object)n);
            indices = new int[1];
            children = new Object[1];

            // With listeners present, the change is reported as a removal followed by an insertion
            // of the same node, not as a nodes-changed event.
            if (TreeModelSupport.hasListeners(host)) {
               // 先更新映射结构，再获取新的index
               host.invalidate(n);
               
               indices[0] = TreeModelSupport.removedIndex(host, n);
               children[0] = n;

               evt = new TreeModelEvent(this, path, indices, children);
               if (batchDepth == 0) {
                  fireNodesRemoved(evt);                  
               } else {
                  pendingEvents.add(new PendingEvent(evt, (byte) 0));
               }
      
               int[] indices2 = new int[1];
               Object[] children2 = new Object[1];

               indices2[0] = TreeModelSupport.changedIndex(host, n);
               children2[0] = n;
      
               evt = new TreeModelEvent(this, path, indices2, children2);
               if (batchDepth == 0) {
                  fireNodesInserted(evt);
                  host.flush();
               } else {
                  pendingEvents.add(new PendingEvent(evt, (byte) 1));
               }
               
               return;
            }
            
            // Reached only when hasListeners is false; the node is then reported as changed at its
            // insertedIndex.
            indices[0] = TreeModelSupport.insertedIndex(host, n);
            children[0] = n;

            evt = new TreeModelEvent(this, path, indices, children);
            if (batchDepth == 0) {
               fireNodesChanged(evt);
               return;
            }
            pendingEvents.add(new PendingEvent(evt, (byte) 2));
            break;
            
         case 3:
         case 8:
            NodeList nl = (NodeList)change.getNode();
            // Kinds 3 and 8 make two passes over the NodeList. First each node is reported removed
            // under the path resolved from change.getNodes(). Then the iterator restarts and each
            // node is reported inserted under the path of nl.getNode().
            path = host.mapper.resolvePath(change.getNodes(), true);
            Cursor iter = nl.iterator();
            
            boolean addDone = false;
            
            while (true) {
               if (!addDone) {
                  if (iter.hasNext()) {
                     n = iter.node();
                     host.invalidate(n);
               
                     indices = new int[1];
                     indices[0] = TreeModelSupport.removedIndex(host, n);
                     children = new Object[1];
                     children[0] = n;
      
                     TreeModelEvent evt1 = new TreeModelEvent(this, path, indices, children);
                     if (batchDepth == 0) {
                        fireNodesRemoved(evt1);
                     } else {
                        pendingEvents.add(new PendingEvent(evt1, (byte) 0));
                     }
                     
                     iter.advance();
                  } else {
                     path = host.mapper.pathOf((Object)nl.getNode());
                     iter = nl.iterator();
                     addDone = true;
                  }
               } else {
                  if (iter.hasNext()) {
                     n = iter.node();

                     indices = new int[1];
                     indices[0] = TreeModelSupport.changedIndex(host, n);
                     children = new Object[1];
                     children[0] = n;

                     evt = new TreeModelEvent(this, path, indices, children);
                     if (batchDepth == 0) {
                        fireNodesInserted(evt);
                        host.flush();
                     } else {
                        pendingEvents.add(new PendingEvent(evt, (byte) 1));
                     }

                     // Expanded nodes also get insertion events for their children, recursing
                     // through expanded descendants.
                     if (host.mapper.isExpanded(n)) {
                        invalidate(n);
                     }

                     iter.advance();
                  } else {
                     break;
                  }
               }
            }
            break;

         case 10:
            batchDepth++;
            break;

         case 11:
            batchDepth--;
            // Nested batches only decrement; the queue is processed when the outermost batch
            // closes.
            if (batchDepth != 0) return;

            // Several queued events are not replayed one by one. For example, 3 queued events give
            // one structure-changed event at their merged parent, while 501 or more give one at
            // the root.
            if (pendingEvents.size() > 1) {
               if (pendingEvents.size() > 500) {
                  fireStructureChanged(new TreeModelEvent(this, 
                                            new Object[] { host.getRoot() }));
               } else {
                  // 判断共同父节点
                  EdgeMap parent = null;
                  int cnt2 = 0;
                  int cnt3 = pendingEvents.size();
                  while (cnt2 < cnt3) {
                     Object node = ((PendingEvent)pendingEvents.get(cnt2)).event.getTreePath()
                              .getLastPathComponent();
      
                     // Edge maps of Node components are merged pairwise through the mapper. Any
                     // other component stops the scan and falls back to the root edge map.
                     if (node instanceof Node) {
                        EdgeMap nodeEdges = ((Node)node).getEdges();
                        if (parent == null) {
                           parent = nodeEdges;
                        } else {
                           // A Node with null edges leaves the running merge unchanged.
                           if (nodeEdges != null) {
                              parent = host.mapper.merge(parent, nodeEdges);
                           }
                        }
                        cnt2++;
                     } else {
                        parent = host.mapper.rootEdges();
                        break;
                     }
                  }
                  
                  // parent is null when every queued component was a Node with null edges, or when
                  // rootEdges returned null; the root path is used instead.
                  if (parent != null) {
                     Object[] pObjs = host.mapper.pathOf((Object)parent);
                     TreePath path2 = new TreePath(pObjs);
                     fireStructureChanged(new TreeModelEvent(this, path2));
                  } else {
                     fireStructureChanged(new TreeModelEvent(this, 
                                               new Object[] { host.getRoot() }));
                  }
               }
            } else {
               // Zero or one queued event is delivered as is through PendingEvent.fire with the
               // host's listener list.
               int cnt1 = 0;
               int cnt2 = pendingEvents.size();
               while (cnt1 < cnt2) {
                  PendingEvent p = (PendingEvent)pendingEvents.get(cnt1);
                  p.fire(host.listeners);
                  cnt1++;
               }
            }
            // The queue is emptied and the host flushed after every outermost batch close,
            // whichever branch ran.
            pendingEvents.clear();

            host.flush();
      }
   }
   
   // 针对新插入的节点，要把其可展开子节点也收集起来并且触发TreeModelEvent
   private void invalidate(Node src) {
      // Walks the edge map of src and reports each child at its insertedIndex under that edge
      // map's path. It recurses into children the mapper marks expanded, so an expanded subtree is
      // announced depth first, each child before its own descendants.
      EdgeMap nodes = host.mapper.edgesOf(src);
      Object[] path = host.mapper.pathOf((Object)nodes);
      int[] indices = new int[1];
      Object[] children = new Object[1];

      Cursor iter = nodes.iterator();
      while (true) {
         if (iter.hasNext()) {
            Node currNode = iter.node();

            indices[0] = TreeModelSupport.insertedIndex(host, currNode);
            children[0] = currNode;

            TreeModelEvent evt = new TreeModelEvent(this, path, indices, children);
            if (batchDepth == 0) {
               fireNodesInserted(evt);
            } else {
               pendingEvents.add(new PendingEvent(evt, (byte) 1));
            }

            if (host.mapper.isExpanded(currNode)) {
               invalidate(currNode);
            }
            iter.advance();
         } else {
            break;
         }
      }
   }
   
   private void fireNodesInserted(TreeModelEvent pTME) {
      // Listeners are copied into an array before dispatch, so the loop runs over a fixed snapshot
      // even if a listener changes host.listeners. Nothing is sent when the list is null or empty.
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] ls = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(ls);
         
         int cnt = 0;
         while (true) {
            if (cnt < ls.length) {
               ls[cnt].treeNodesInserted(pTME);
               cnt++;
            } else {
               break;
            }
         }
      }
   }
   
   private void fireNodesChanged(TreeModelEvent pTME) {
      // Uses the same snapshot dispatch as fireNodesInserted, calling treeNodesChanged.
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] ls = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(ls);
         
         int cnt = 0;
         while (true) {
            if (cnt < ls.length) {
               ls[cnt].treeNodesChanged(pTME);
               cnt++;
            } else {
               break;
            }
         }
      }

   }
   
   private void fireStructureChanged(TreeModelEvent pTME) {
      // Uses the same snapshot dispatch, calling treeStructureChanged; this is used only when a
      // batch closes with more than one queued event.
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] ls = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(ls);
         
         int cnt = 0;
         while (true) {
            if (cnt < ls.length) {
               ls[cnt].treeStructureChanged(pTME);
               cnt++;
            } else {
               break;
            }
         }
      }
   }
   
   private void fireNodesRemoved(TreeModelEvent pTME) {
      // Uses the same snapshot dispatch, calling treeNodesRemoved.
      if (host.listeners != null && !host.listeners.isEmpty()) {
         TreeModelListener[] ls = new TreeModelListener[host.listeners.size()];
         host.listeners.toArray(ls);
         
         int cnt = 0;
         while (true) {
            if (cnt < ls.length) {
               ls[cnt].treeNodesRemoved(pTME);
               cnt++;
            } else {
               break;
            }
         }
      }
   }

   /**
    * Counts open batches: kind 10 increments it and kind 11 decrements it. Any non-zero value,
    * negative included, sends events to the queue.
    */
   private int batchDepth;
   /**
    * Holds PendingEvent entries in arrival order until the outermost batch closes.
    */
   private List pendingEvents;

   private final TreeModelSupport host;
}
