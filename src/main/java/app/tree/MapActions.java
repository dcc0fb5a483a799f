/*
 * Binds two actions to a view's current graph: each walks every node of its hierarchy, a group's
 * contents right after it, and opens (insert) or closes (remove) each selected node whose state
 * allows it.
 */
package app.tree;

import app.reflect.Node;
import app.tree.model.NodeHierarchy;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

/**
 * The hierarchy actions of a view: insert opens each selected folder node, so that its inner graph
 * shows as its children; remove closes each selected group node.
 */
public class MapActions {
    public static final Object INSERT_ACTION = "insert";
    public static final Object REMOVE_ACTION = "remove";

    private final MapView host;

    public MapActions(final MapView host) {
        this.host = host;
    }

    public ActionMap createActionMap() {
        final ActionMap map = new ActionMap();
        map.put(INSERT_ACTION, new Toggle(true));
        map.put(REMOVE_ACTION, new Toggle(false));
        return map;
    }

    private class Toggle extends AbstractAction {
        private final boolean insert;

        Toggle(final boolean insert) {
            this.insert = insert;
        }

        public void actionPerformed(final ActionEvent e) {
            final ViewGraph graph = host.getGraph();
            final NodeHierarchy h = NodeHierarchy.forGraph(graph);
            // The iterator walks a list built before the loop, so expanding nodes cannot disturb
            // the walk; nodes inside closed folders are listed too.
            for (Iterator it = h.iterator(h.rootEdges()); it.hasNext();) {
                final Node n = (Node) it.next();
                // Skipping other nodes avoids firing a change for a node whose state would not
                // change.
                if (graph.isSelectedNode(n) && (insert ? h.supportsInsert(n) : h.supportsRemove(n))) {
                    h.setExpanded(n, insert);
                }
            }
        }
    }
}
