package app.lookup;

import java.util.ArrayList;

/**
 * Hands on a batch of nodes as one group once all of them have been left.
 */
final class GroupTask implements StepTask {
    private final GroupProcessor owner;
    private final ArrayList nodes;

    GroupTask(GroupProcessor owner, ArrayList nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    public boolean hasMoreGroups() {
        if (!owner.left.containsAll(nodes)) {
            return false;
        }
        owner.group(nodes);
        return true;
    }
}
