package app.lookup;

import app.reflect.Node;
import app.tree.model.NodeHierarchy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Walks the nodes under a root of a hierarchy step by step (an {@link ItemIterator} and the tasks
 * it queues). Each node is entered, and left once everything inside it has been left; the nodes up
 * to each group node are handed on as one group once all of them have been left. The work pauses
 * while there is a blocker.
 */
abstract class GroupProcessor {
    final NodeHierarchy model;
    final Object root;
    final Collection blockers = new HashSet();
    /** The index of the node taken last. */
    final AtomicInteger current = new AtomicInteger(-1);
    final List tasks = new ArrayList();
    final Set entered = new HashSet();
    final Set left = new HashSet();

    /** The root is a graph of the hierarchy or a node standing for its inner graph. */
    GroupProcessor(NodeHierarchy model, Object root) {
        this.model = model;
        this.root = root;
        tasks.add(new ItemIterator(this));
    }

    /** Runs the tasks until all are done or there is a blocker; true once all are done. */
    boolean run() {
        while (blockers.isEmpty() && !tasks.isEmpty()) {
            for (Iterator it = new ArrayList(tasks).iterator(); it.hasNext();) {
                Object task = it.next();
                if (!blockers.isEmpty()) {
                    return false;
                }
                if (tasks.contains(task) && ((StepTask) task).hasMoreGroups()) {
                    tasks.remove(task);
                }
            }
        }
        return tasks.isEmpty();
    }

    abstract void enter(Node n);

    abstract void leave(Node n);

    abstract void group(List nodes);
}
