/*
 * Callback interface that receives a LayoutEvent once a layout is done.
 */
package app.layout2;

import java.util.EventListener;

public interface LayoutListener extends EventListener {
  public void layoutDone(LayoutEvent e);
}
