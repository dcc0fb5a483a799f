package app.lookup;

import app.reflect.Cursor;
import app.reflect.EdgeCursor;
import app.timing.Timeline;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A component that shows a graph through its {@link Painter}. The viewport is the part of the
 * graph shown: its upper-left corner in graph coordinates, and the component's size divided by the
 * zoom. Temporary graphs ({@link #addGraph}) and {@link Drawable}s are drawn over the graph. A view
 * is one of its graph's views from its creation on, and is its own context.
 */
public class GraphView extends JComponent implements Zoomable, AnimationCallback, app.tree.MapView,
        app.tree.model.LayerView {
    private final Graph2D graph;
    private final GraphRenderer renderer;
    private final List overlays = new ArrayList();
    private final List drawables = new ArrayList();
    private double zoom = 1;
    private double viewX;
    private double viewY;
    private Painter painter = new Painter() {
        public void paint(final Graphics2D g) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            paintGraph(g);
        }
    };

    public GraphView(final Graph2D graph) {
        this.graph = graph;
        renderer = new GraphRenderSupport(graph).getRenderer();
        setBackground(Color.WHITE);
        graph.addView(this);
    }

    public GraphView getContext() {
        return this;
    }

    public Graph2D getGraph() {
        return graph;
    }

    public JComponent getComponent() {
        return this;
    }

    public JComponent getCanvas() {
        return this;
    }

    public Point2D toScene(final double x, final double y) {
        return new Point2D.Double(viewX + x / zoom, viewY + y / zoom);
    }

    /** The hit area of a node's visual: its box, in scene coordinates. */
    public Shape layerFor(final app.tree.SelectionSource source) {
        final NodeRealizer r = graph.getNodeRealizer(source.getSelectedNode());
        return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public Painter getPainter() {
        return painter;
    }

    public void setPainter(final Painter painter) {
        this.painter = painter;
    }

    public double getZoom() {
        return zoom;
    }

    /** Sets the zoom, keeping the centre of the viewport. */
    public void setZoom(final double zoom) {
        viewX += getWidth() / 2.0 * (1 / this.zoom - 1 / zoom);
        viewY += getHeight() / 2.0 * (1 / this.zoom - 1 / zoom);
        this.zoom = zoom;
    }

    public Rectangle2D getViewport() {
        return new Rectangle2D.Double(viewX, viewY, getWidth() / zoom, getHeight() / zoom);
    }

    /**
     * Shows the given part of the graph. A view with a size zooms so that the part fits into it; a
     * view without one takes the part's size at its zoom.
     */
    public void setViewport(final Rectangle2D viewport) {
        if (getWidth() > 0 && getHeight() > 0) {
            zoom = Math.min(getWidth() / viewport.getWidth(), getHeight() / viewport.getHeight());
        } else {
            setSize((int) Math.ceil(viewport.getWidth() * zoom), (int) Math.ceil(viewport.getHeight() * zoom));
        }
        viewX = viewport.getX();
        viewY = viewport.getY();
    }

    /** Repaints the view. */
    public void updateView() {
        repaint();
    }

    public void refresh() {
        updateView();
    }

    /**
     * An animation, for the TimelinePlayer, that zooms this view logarithmically to the zoom; without
     * a delegate, its stop puts the zoom back.
     */
    public Timeline createZoomAnimation(final double zoom, final AnimationDelegate delegate, final long duration) {
        return new LogZoomAnimation(this, zoom, delegate, duration, this);
    }

    /**
     * An animation, for the TimelinePlayer, that bends copies of two template edges along the
     * traced edge's path, drawn over this view; see BendRoute.
     */
    public Timeline createBendAnimation(final EdgeView traced, final EdgeView startTemplate,
            final EdgeView endTemplate, final boolean forward, final AnimationDelegate delegate, final long duration) {
        return new BendRoute(traced, startTemplate, endTemplate, forward, delegate, duration, this);
    }

    /** Draws the temporary graph, and the edges bound to it, over this view's graph. */
    public void addGraph(final DisplayGraph graph) {
        overlays.add(new GraphRenderSupport(graph).getRenderer());
        graph.addView(this);
        updateView();
    }

    public void removeGraph(final DisplayGraph graph) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (((GraphRenderer) overlays.get(i)).getGraph() == graph) {
                overlays.remove(i);
            }
        }
        graph.removeView(this);
        updateView();
    }

    public void addDrawable(final Drawable drawable) {
        if (!drawables.contains(drawable)) {
            drawables.add(drawable);
        }
    }

    public void removeDrawable(final Drawable drawable) {
        drawables.remove(drawable);
    }

    protected void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        painter.paint(g2);
        g2.dispose();
    }

    /**
     * Paints the graph, then the temporary graphs and the drawables, zoomed and moved to the
     * viewport, with the rendering hints of the given graphics.
     */
    public void paintGraph(final Graphics2D g) {
        final Graphics2D gg = (Graphics2D) g.create();
        gg.scale(zoom, zoom);
        gg.translate(-viewX, -viewY);
        paintElements(gg, renderer);
        for (int i = 0; i < overlays.size(); i++) {
            final GraphRenderer r = (GraphRenderer) overlays.get(i);
            final List bound = ((DisplayGraph) r.getGraph()).boundEdges;
            for (int j = 0; j < bound.size(); j++) {
                r.paintEdge(gg, (EdgeRealizer) bound.get(j));
            }
            paintElements(gg, r);
        }
        gg.setColor(Color.BLACK);
        for (int i = 0; i < drawables.size(); i++) {
            ((Drawable) drawables.get(i)).paint(gg);
        }
        gg.dispose();
    }

    /** Paints the edges, then the nodes over them. */
    private static void paintElements(final Graphics2D g, final GraphRenderer r) {
        final Graph graph = r.getGraph();
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            r.paintEdge(g, graph.getEdgeRealizer(c.edge()));
        }
        for (Cursor c = graph.nodes(); c.ok(); c.next()) {
            r.paintNode(g, graph.getNodeRealizer(c.node()));
        }
    }
}
