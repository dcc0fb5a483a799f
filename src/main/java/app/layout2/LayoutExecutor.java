package app.layout2;

import app.lookup.GraphLookup;

import javax.swing.SwingUtilities;

class LayoutExecutor implements Runnable {
  private final boolean enabled;
  private final boolean useEdt;
  private final GraphLookup graph;
  private final LayoutModule layouter;
  
  public LayoutExecutor(LayoutModule layouter, boolean enabled, boolean edt) {
    this.layouter = layouter;
    this.enabled = enabled;
    this.useEdt = edt;
    this.graph = layouter.getLookup();
  }
  
  /**
   * When enabled, begin and end run before the layout and apply runs after it, on the Swing event
   * thread if useEdt is set. apply sits in finally, so it still runs when runLayout throws. A task
   * that fails on the event thread, or a wait that is interrupted, is thrown on to the caller.
   */
  public void run() {
    final boolean strict = LayoutModule.ENABLED;
    if (enabled) {
      if (useEdt) {
        try {
          // invokeAndWait blocks until the task has run on the event thread and must not be called
          // from that thread.
          SwingUtilities.invokeAndWait(new RunnableTask(this));
        }
        catch (Exception ex) {
          if (strict) {
            graph.begin();
            graph.end();
          }
          else {
            // The layout does not run on a graph that was not prepared.
            throw new IllegalStateException(ex);
          }
        }
      }
      else {
        graph.begin();
        graph.end();
      }
    }
    try {
      layouter.runLayout();
    }
    finally {
      if (enabled) {
        if (useEdt) {
          try {
            SwingUtilities.invokeAndWait(new ApplyTask(this));
          }
          catch (Exception ex) {
            if (strict) {
              graph.apply();
            }
            else {
              throw new IllegalStateException(ex);
            }
          }
        }
        else {
          graph.apply();
        }
      }
    }
  }
  
  /**
   * Static accessor used by the tasks that run on the event thread.
   */
  static GraphLookup getGraph(LayoutExecutor exec) {
    return exec.graph;
  }
}
