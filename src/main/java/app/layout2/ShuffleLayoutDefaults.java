/*
 * Adds default edge settings to the parent's configuration, keyed by this stage's id: ports on any
 * side, orthogonal style, priority 1.
 */
package app.layout2;

import app.layout.edge.EdgeSettings;
import app.layout.edge.EdgeStyle;
import app.layout.edge.PortSide;
import app.util.Keys;

class ShuffleLayoutDefaults extends AbstractEdgeStage {
    protected void configure() {
        super.configure();
        EdgeSettings edgeSettings = new EdgeSettings(PortSide.ANY, PortSide.ANY);
        edgeSettings.setStyle(EdgeStyle.ORTHOGONAL);
        edgeSettings.setPriority(1);
        putDefault(Keys.forId(id), edgeSettings);
    }
}
