/*
 * Tests hits against the layer that the LayerView gives for the selection source, then uses the
 * inherited insert or remove dispatch.
 */
package app.tree.model;

import app.tree.MapView;
import app.tree.SelectionSource;

/**
 * 通过所属视图的层判断坐标是否命中.
 */
class LayerHitTool extends AbstractMapTool {
   LayerHitTool(LayerView layers, SelectionSource g, MapView host) {
      super(g, host);
      master = layers;
   }

   protected boolean isHit(SelectionSource g, double sceneX, double sceneY) {
      return master.layerFor(g).contains(sceneX, sceneY);
   }

   private final LayerView master;
}
