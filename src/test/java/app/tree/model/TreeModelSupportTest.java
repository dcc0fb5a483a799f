/*
 * Tests TreeModelSupport as a Swing TreeModel over a NodeHierarchy. Creating, moving, collapsing,
 * expanding and removing nodes reach listeners as TreeModelEvents, which rec writes as a kind, the
 * names along the path, and the child indices. Nested batches hold their events until the
 * outermost endBatch. The second test drives a MapTool on a zoomed view: a click off the folder
 * only detaches the tool, and a click on it expands and selects the folder, detaches the tool and
 * repaints.
 */
package app.tree.model;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.lookup.GraphView;
import app.reflect.Node;
import app.reflect.NodeList;
import app.tree.MapTool;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import org.junit.jupiter.api.Test;

class TreeModelSupportTest {
   final List<String> log = new ArrayList<>();
   /**
    * Maps objects to the short names used in the log; objects that were never named print as null.
    */
   final Map<Object, String> names = new HashMap<>();

   void rec(String kind, TreeModelEvent e) {
      StringBuilder s = new StringBuilder(kind);
      for (Object o : e.getPath()) s.append(' ').append(names.get(o));
      log.add(s + Arrays.toString(e.getChildIndices()));
   }

   @Test
   void hierarchyChangesReachTreeModelListeners() {
      Graph2D root = new Graph2D();
      NodeHierarchy h = new NodeHierarchy(root);
      TreeModelSupport m = new TreeModelSupport(h);
      m.addTreeModelListener(new TreeModelListener() {
         public void treeNodesChanged(TreeModelEvent e) { rec("chg", e); }
         public void treeNodesInserted(TreeModelEvent e) { rec("ins", e); }
         public void treeNodesRemoved(TreeModelEvent e) { rec("rem", e); }
         public void treeStructureChanged(TreeModelEvent e) { rec("str", e); }
      });
      names.put(root, "R");
      Node a = h.createNode(root, false), g = h.createNode(root, true), b = h.createNode(root, false);
      names.put(g, "g");
      NodeList moved = new NodeList();
      moved.add(a);
      moved.add(b);
      // Root holds a, g and b. Removing a reports R[0]; b is then at index 1 and reports R[1].
      // Both are inserted into g at 0 and 1, sub follows at 2, and collapsing g is reported as g
      // removed and inserted again at R[0].
      h.moveNodes(moved, h.edgesOf(g));
      Node sub = h.createNode(h.edgesOf(g), true);
      names.put(sub, "s");
      h.setExpanded(g, false);
      assertEquals(List.of("ins R[0]", "ins R[1]", "ins R[2]", "rem R[0]", "rem R[1]", "ins R g[0]",
            "ins R g[1]", "ins R g[2]", "rem R[0]", "ins R[0]"), log);
      // Collapsed, g is a leaf, and it is the root's only child.
      assertTrue(m.getChildCount(root) == 1 && m.isLeaf(g));
      log.clear();

      h.setExpanded(g, true);
      assertSame(b, m.getChild(g, 1));
      assertEquals(0, m.getIndexOfChild(g, a));
      // The inner endBatch emits nothing, so the log still holds only the two events from
      // expanding g. The outer endBatch reports the two new nodes under sub as one structure
      // change on R g.
      h.beginBatch();
      h.beginBatch();
      h.createNode(h.edgesOf(sub), false);
      h.endBatch();
      h.createNode(h.edgesOf(sub), false);
      assertEquals(List.of("rem R[0]", "ins R[0]"), log);
      h.endBatch();
      h.beginBatch();
      h.removeNode(a);
      h.endBatch();
      h.beginBatch();
      // Inside a batch, the 501 new root children are reported as one structure change of R rather
      // than as single inserts.
      for (int i = 0; i < 501; i++) h.createNode(root, false);
      h.endBatch();
      assertEquals(List.of("rem R[0]", "ins R[0]", "str R g[]", "rem R g[0]", "str R[]"), log);
   }

   @Test
   void clickOffTheNodeEndsToolAndClickOnFolderOpensItShownSelected() {
      Graph2D root = new Graph2D();
      NodeHierarchy h = new NodeHierarchy(root);
      Node f = h.createNode(root, true);
      h.setExpanded(f, false);
      BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
      GraphView view = new GraphView(root) {
         // Painting into picture on each updateView lets the test read the repainted pixels.
         public void updateView() { getPainter().paint(picture.createGraphics()); }
      };
      view.setZoom(2);
      root.getNodeRealizer(f).setLocation(100, 100);
      MapTool tool = view.createTool(root.getNodeRealizer(f), view);
      tool.attach(view);
      // This click misses the folder: the tool removes its own listener, and the folder stays
      // closed.
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 105, 1, false));
      assertEquals(0, view.getMouseListeners().length);
      assertFalse(h.isExpanded(f));

      tool.attach(view);
      // A click on the folder expands and selects it and detaches the tool, and the repaint shows
      // red at (200,230).
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, 210, 210, 1, false));
      assertTrue(h.isExpanded(f) && root.isSelectedNode(f));
      assertEquals(0, view.getMouseListeners().length);
      assertEquals(Color.RED.getRGB(), picture.getRGB(200, 230));
   }
}
