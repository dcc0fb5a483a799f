package app.tree.model;

import app.tree.MapTool;
import app.tree.MapView;
import app.tree.SelectionSource;

import java.awt.Shape;

/**
 * Gives the hit area of a visual, such as its open/close icon.
 */
public interface LayerView {
   Shape layerFor(SelectionSource source);

   /**
    * A tool that opens or closes the source's node on a click in its hit area; attach it to the
    * view.
    */
   default MapTool createTool(SelectionSource source, MapView host) {
      return new LayerHitTool(this, source, host);
   }
}
