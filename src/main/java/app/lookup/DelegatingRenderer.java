package app.lookup;

import java.awt.Graphics2D;

/**
 * Forwards graph access and edge and node painting unchanged to the support object it wraps.
 */
final class DelegatingRenderer implements GraphRenderer {
    private final GraphRenderSupport this$0;

    private DelegatingRenderer(GraphRenderSupport arg1) {
        super();
        this.this$0 = arg1;
    }

    public Graph getGraph() {
        return this.this$0.getGraph();
    }

    public void paintEdge(Graphics2D arg2, EdgeRealizer arg3) {
       this.this$0.paintEdge(arg2, arg3);
    }

    public void paintNode(Graphics2D arg2, BaseRealizer arg3) {
        this.this$0.paintNode(arg2, arg3);
    }

    /**
     * The marker argument only selects this constructor and is not stored.
     */
    DelegatingRenderer(GraphRenderSupport arg1, RendererAccessMarker arg2) {
        this(arg1);
    }
}
