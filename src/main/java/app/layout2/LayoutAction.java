/*
 * Swing action that runs a layout module on the graph of a view: it prepares the module on that
 * graph, asks the user to confirm the module's options, and then executes it.
 */
package app.layout2;

import app.lookup.GraphLookup;
import app.lookup.GraphView;
import app.option.LayoutOptions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class LayoutAction extends AbstractAction {
  LayoutModule layouter;
  GraphView view;
  
  public LayoutAction(GraphView view, LayoutModule layouter) {
    super(layouter.getName());
    this.layouter = layouter;
    this.view = view;
  }
  
  public void actionPerformed(ActionEvent e) {
    layouter.prepare(view.getContext().getGraph());
    LayoutOptions options = layouter.getOptions();
    // The dialog owner is the root of the view component only when that root is a JFrame;
    // otherwise null is passed to confirm.
    Component parent = SwingUtilities.getRoot(view.getContext().getComponent());
    JFrame frame = null;
    if (parent instanceof JFrame) {
      frame = (JFrame)parent;
    }
    // A module without options runs at once, and a declined confirmation skips execution.
    if (options == null || options.confirm(frame)) {
      GraphLookup graph = view.getContext().getGraph();
      layouter.execute(graph);
    }
  }
}
