package app.layout.shuffle;

import app.graph.EdgeTable;
import app.graph.Layouter;

/**
 * Runs a layouter on a graph when the layouter can lay it out.
 */
public class LayoutRunner implements Layouter {
    private final Layouter layouter;

    public LayoutRunner(Layouter layouter) {
        this.layouter = layouter;
    }

    public boolean canLayout(EdgeTable graph) {
        return layouter.canLayout(graph);
    }

    public void doLayout(EdgeTable graph) {
        if (canLayout(graph)) {
            layouter.doLayout(graph);
        }
    }
}
