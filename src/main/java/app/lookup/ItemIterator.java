/*
 * Turns the model's items under the owner's root into step tasks on the owner's shared task list,
 * and advances only while the owner's blockers list is empty. Each item gets an enter and a leave
 * task. A run of items that closes at a group boundary gets a group task. Tasks are tried as they
 * are made and removed once they finish. A call can stop partway; the iterator position and the
 * pending run carry over to the next call.
 */
package app.lookup;

import app.reflect.Node;

import java.util.ArrayList;
import java.util.Iterator;

final class ItemIterator implements StepTask {
    private final Iterator items;
    /**
     * Items since the last group boundary; the boundary item itself belongs to the run it closes.
     */
    private ArrayList pendingItems;
    private final GroupProcessor owner;

    ItemIterator(GroupProcessor owner) {
        super();
        this.owner = owner;
        // The iterator is built once, over the items resolved from the owner's root, so each call
        // resumes where the previous one stopped.
        this.items = this.owner.model.iterator(this.owner.model.resolve(this.owner.root));
        this.pendingItems = new ArrayList();
    }

    // Queues tasks for the next items; returns true once all items are consumed and no queued task is left open.
    public boolean hasMoreGroups() {
        boolean canTakeMore;
        // Counts only the tasks added during this call that are still in the list. Tasks from
        // earlier calls are not counted, so the result can be true while some of them remain.
        int openTasks = 0;
        while(true) {
            if(this.items.hasNext()) {
                canTakeMore = this.owner.blockers.isEmpty();
                if(BaseRealizer.controlFlag) {
                    break;
                }

                if(canTakeMore) {
                    Node node = (Node)this.items.next();
                    // The owner's current index is set before any task for this item is built.
                    this.owner.current.set(node.index());
                    this.pendingItems.add(node);
                    if((this.owner.model.isGroupBoundary(node)) && !this.pendingItems.isEmpty()) {
                        // The group task is queued but not tried here, so it stays open and
                        // counted.
                        GroupTask groupTask = new GroupTask(this.owner, this.pendingItems);
                        this.owner.tasks.add(groupTask);
                        ++openTasks;
                        this.pendingItems = new ArrayList();
}

                    // Each new task is tried at once, the enter task first and the leave task once
                    // it has finished; one that finishes is removed and uncounted.
                    NodeEnterTask enterTask = new NodeEnterTask(this.owner, node);
                    int enterIndex = this.owner.tasks.size();
                    this.owner.tasks.add(enterTask);
                    ++openTasks;
                    NodeLeaveTask leaveTask = new NodeLeaveTask(this.owner, node);
                    int leaveIndex = this.owner.tasks.size();
                    this.owner.tasks.add(leaveTask);
                    ++openTasks;
                    if(!enterTask.hasMoreGroups()) {
                        continue;
                    }

                    this.owner.tasks.remove(enterIndex);
                    --openTasks;

                    if(!this.owner.blockers.isEmpty()) {
                        continue;
                    }

                    if(!leaveTask.hasMoreGroups()) {
                        continue;
                    }

                    // The enter task's removal moved the leave task down one place.
                    this.owner.tasks.remove(leaveIndex - 1);
                    if(--openTasks <= 0) {
                        continue;
                    }

                    if(!this.owner.blockers.isEmpty()) {
                        continue;
                    }

                    // While tasks remain open, whichever task is now last in the list is tried as
                    // well.
                    int lastIndex = this.owner.tasks.size() - 1;
                    if(!((StepTask)this.owner.tasks.get(lastIndex)).hasMoreGroups()) {
                        continue;
                    }

                    this.owner.tasks.remove(lastIndex);
            --openTasks;
                    if(!BaseRealizer.controlFlag) {
                        continue;
                    }
                }
    }
                // Reached when the items run out or the blockers list is not empty; canTakeMore
                // then records whether items remain.
                canTakeMore = this.items.hasNext();
                break;
    }

        // Once the iterator is exhausted, the leftover run becomes a final group task that is
        // tried at once. Example: items A and B with no boundary end up together in this one group
        // task.
        if(!canTakeMore && !this.pendingItems.isEmpty()) {
            GroupTask lastGroup = new GroupTask(this.owner, this.pendingItems);
            int groupIndex = this.owner.tasks.size();
            this.owner.tasks.add(lastGroup);
            ++openTasks;
            if(lastGroup.hasMoreGroups()) {
                this.owner.tasks.remove(groupIndex);
                --openTasks;
                    }
    this.pendingItems = new ArrayList();
        }

        return !this.items.hasNext() && openTasks == 0;
    }
}
