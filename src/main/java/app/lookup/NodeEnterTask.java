/*
 * A GroupProcessor step that marks its node as entered and then calls the owner's enter hook,
 * finishing in one call.
 */
package app.lookup;

import app.reflect.Node;

/**
 * Enters a node.
 */
final class NodeEnterTask implements StepTask {
    private final GroupProcessor owner;
    private final Node node;

    NodeEnterTask(GroupProcessor owner, Node node) {
        this.owner = owner;
        this.node = node;
    }

    public boolean hasMoreGroups() {
        // NodeLeaveTask waits until this set holds the node.
        owner.entered.add(node);
        owner.enter(node);
        return true;
    }
}
