package app.lookup;

/**
 * One piece of a {@link GroupProcessor}'s work.
 */
interface StepTask {
    /** Does what it can now; true once the task is done (despite the name). */
    boolean hasMoreGroups();
}
