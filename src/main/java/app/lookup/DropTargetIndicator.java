package app.lookup;

import app.reflect.Node;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Marks the grouping drop target under the current drop position. Draws nothing when that position
 * is not over a node.
 */
class DropTargetIndicator implements Drawable {
    private final GroupingDropHandler owner;

    DropTargetIndicator(GroupingDropHandler arg1) {
        super();
        this.owner = arg1;
    }

    public void paint(Graphics2D arg3) {
        Node v0 = this.findDropTarget();
        if(v0 != null) {
            this.owner.paintDropTarget(arg3, this.owner.getGraphModel().getRealizer(v0));
        }
    }

    public Rectangle getBounds() {
        Node v0 = this.findDropTarget();
        if(v0 != null) {
            return this.owner.getDropShape(this.owner.getGraphModel().getRealizer(v0)).getBounds();
        }

        // Negative width and height give an empty rectangle when there is no node target.
        return new Rectangle(0, 0, -1, -1);
    }

    /**
     * Recomputed on every call, so paint and getBounds can see different nodes if the drop
     * position moves between them.
     */
    private Node findDropTarget() {
        Object v0 = this.owner.getGroupingDropTarget(GroupingDropHandler.dropX(this.owner), GroupingDropHandler.dropY(this.owner));
        if((v0 instanceof Node)) {
            return ((Node)v0);
        }

        return null;
    }
}
