/*
 * Forwards getGraph, paintEdge and paintNode straight to the wrapped GraphRenderSupport and keeps
 * no state of its own; the two-argument constructor ignores its marker and lets package code reach
 * the private one.
 */
package app.lookup;

import java.awt.Graphics2D;

final class DelegatingRenderer implements GraphRenderer {
    private final GraphRenderSupport this$0;

    private DelegatingRenderer(GraphRenderSupport support) {
        super();
        this.this$0 = support;
    }

    public Graph getGraph() {
        return this.this$0.getGraph();
    }

    public void paintEdge(Graphics2D g, EdgeRealizer edge) {
       this.this$0.paintEdge(g, edge);
    }

    public void paintNode(Graphics2D g, BaseRealizer node) {
        this.this$0.paintNode(g, node);
    }

    DelegatingRenderer(GraphRenderSupport support, RendererAccessMarker marker) {
        this(support);
    }
}
