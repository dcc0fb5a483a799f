package app.tree;

import app.reflect.EdgeMap;
import app.reflect.Node;

/**
 * A view's graph with its selection.
 */
public interface ViewGraph extends EdgeMap {
    void clearSelection();

    void setSelected(Node node, boolean selected);

    boolean isSelectedNode(Node node);
}
