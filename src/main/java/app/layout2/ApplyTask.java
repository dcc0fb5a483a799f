package app.layout2;

/**
 * Applies the layout to the graph on the thread that runs it.
 */
class ApplyTask implements Runnable {
    private final LayoutExecutor executor;

    ApplyTask(LayoutExecutor executor) {
        this.executor = executor;
    }

    public void run() {
        LayoutExecutor.getGraph(executor).apply();
    }
}
