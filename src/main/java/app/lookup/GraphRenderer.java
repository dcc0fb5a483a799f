package app.lookup;

import java.awt.Graphics2D;

/** Paints the nodes and edges of a graph. */
public interface GraphRenderer {
    Graph getGraph();

    void paintEdge(Graphics2D g, EdgeRealizer edge);

    void paintNode(Graphics2D g, BaseRealizer node);
}
