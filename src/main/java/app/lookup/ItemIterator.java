package app.lookup;

import app.reflect.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Steps through the model's items under the owner's root, turning them into group, enter and leave
 * tasks on the owner's task list.
 */
final class ItemIterator implements StepTask {
    private final Iterator items;
    private ArrayList pendingItems;
    private final GroupProcessor owner;

    ItemIterator(GroupProcessor arg2) {
        super();
        this.owner = arg2;
        this.items = this.owner.model.iterator(this.owner.model.resolve(this.owner.root));
        this.pendingItems = new ArrayList();
    }

    // Queues tasks for the next items; returns true once all items are consumed and no queued task is left open.
    public boolean hasMoreGroups() {
        boolean v2;
        int v1 = 0;
        while(true) {
            if(this.items.hasNext()) {
                // Stops taking items as soon as the owner has any blocker. The call can then end
                // with items left, and it returns false.
                v2 = this.owner.blockers.isEmpty();
                if(BaseRealizer.controlFlag) {
                    break;
                }

                if(v2) {
                    Node v0 = (Node)this.items.next();
                    this.owner.current.set(v0.index());
                    this.pendingItems.add(((Object)v0));
                    // A boundary item closes the pending batch, with the boundary item included,
                    // into one GroupTask.
                    if((this.owner.model.isGroupBoundary(v0)) && !this.pendingItems.isEmpty()) {
                        GroupTask v2_1 = new GroupTask(this.owner, this.pendingItems);
                        this.owner.tasks.add(((Object)v2_1));
                        ++v1;
                        this.pendingItems = new ArrayList();
}

                    // Each new task is tried at once, the enter task first and the leave task once
                    // it has finished; one that finishes is removed and uncounted.
                    NodeEnterTask v2_2 = new NodeEnterTask(this.owner, v0);
                    int v3_1 = this.owner.tasks.size();
                    this.owner.tasks.add(((Object)v2_2));
                    ++v1;
                    NodeLeaveTask v5 = new NodeLeaveTask(this.owner, v0);
                    int v6 = this.owner.tasks.size();
                    this.owner.tasks.add(((Object)v5));
                    ++v1;
                    if(!v2_2.hasMoreGroups()) {
                        continue;
                    }

                    this.owner.tasks.remove(v3_1);
                    --v1;

                    if(!this.owner.blockers.isEmpty()) {
                        continue;
                    }

                    if(!v5.hasMoreGroups()) {
                        continue;
                    }

                    // The enter task's removal moved the leave task down one place.
                    this.owner.tasks.remove(v6 - 1);
                    if(--v1 <= 0) {
                        continue;
                    }

                    if(!this.owner.blockers.isEmpty()) {
                        continue;
                    }

                    // Once both new tasks finish, the last task on the list is tried as well.
                    v6 = this.owner.tasks.size() - 1;
                    if(!((StepTask)this.owner.tasks.get(v6)).hasMoreGroups()) {
                        continue;
                    }

                    this.owner.tasks.remove(v6);
            --v1;
                    if(!BaseRealizer.controlFlag) {
                        continue;
                    }
                }
    }
                v2 = this.items.hasNext();
                break;
    }

        // When items run out, the leftover items form a final group task. It is tried at once and
        // dropped if it finishes.
        if(!v2 && !this.pendingItems.isEmpty()) {
            GroupTask v2_3 = new GroupTask(this.owner, this.pendingItems);
            int v0 = this.owner.tasks.size();
            this.owner.tasks.add(((Object)v2_3));
            ++v1;
            if(v2_3.hasMoreGroups()) {
                this.owner.tasks.remove(v0);
                --v1;
                    }
    this.pendingItems = new ArrayList();
        }

        // True only when the items are exhausted and every task queued during this call also
        // finished in it.
        return !this.items.hasNext() && v1 == 0;
    }
}
