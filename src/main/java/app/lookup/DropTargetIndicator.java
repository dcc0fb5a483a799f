/*
 * Paints the owner's drop-target highlight for the node under the owner's current drop point. That
 * node is looked up again on every paint and getBounds call, and nothing is drawn when there is
 * none.
 */
package app.lookup;

import app.reflect.Node;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class DropTargetIndicator implements Drawable {
    private final GroupingDropHandler owner;

    DropTargetIndicator(GroupingDropHandler owner) {
        super();
        this.owner = owner;
    }

    public void paint(Graphics2D g) {
        Node target = this.findDropTarget();
        if(target != null) {
            this.owner.paintDropTarget(g, this.owner.getGraphModel().getRealizer(target));
        }
    }

    public Rectangle getBounds() {
        Node target = this.findDropTarget();
        if(target != null) {
            return this.owner.getDropShape(this.owner.getGraphModel().getRealizer(target)).getBounds();
        }

        // The negative size makes this an empty rectangle, so no area is reported when there is no
        // node target.
        return new Rectangle(0, 0, -1, -1);
    }

    private Node findDropTarget() {
        Object target = this.owner.getGroupingDropTarget(GroupingDropHandler.dropX(this.owner), GroupingDropHandler.dropY(this.owner));
        // A drop target that is not a Node counts as no target.
        if((target instanceof Node)) {
            return ((Node)target);
        }

        return null;
    }
}
