package app.lookup;

/**
 * Moves a node's centre to the positions an animation computes, and repaints the node's views.
 */
class NodeMover {
    private NodeView node;

    NodeMover(final NodeView node) {
        this.node = node;
    }

    void setNode(final NodeView node) {
        this.node = node;
    }

    void moveTo(final double x, final double y) {
        node.setCenter(x, y);
        node.updateView();
    }
}
