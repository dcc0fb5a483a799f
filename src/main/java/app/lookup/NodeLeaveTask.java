package app.lookup;

import app.reflect.Cursor;
import app.reflect.EdgeMap;
import app.reflect.Node;

/**
 * Leaves a node once it has been entered and every node inside it has been left.
 */
final class NodeLeaveTask implements StepTask {
    private final GroupProcessor owner;
    private final Node node;

    NodeLeaveTask(GroupProcessor owner, Node node) {
        this.owner = owner;
        this.node = node;
    }

    public boolean hasMoreGroups() {
        if (!owner.entered.contains(node)) {
            return false;
        }
        EdgeMap inner = owner.model.edgesOf(node);
        for (Cursor c = inner == null ? null : inner.nodes(); c != null && c.ok(); c.next()) {
            if (!owner.left.contains(c.node())) {
                return false;
            }
        }
        owner.left.add(node);
        owner.leave(node);
        return true;
    }
}
