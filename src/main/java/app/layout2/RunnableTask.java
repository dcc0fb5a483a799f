/*
 * Calls begin and then end on the graph of a LayoutExecutor, so the executor can run this pair on
 * the Swing event thread through invokeAndWait.
 */
package app.layout2;

class RunnableTask implements Runnable {
	private final LayoutExecutor executor;
	
	RunnableTask(LayoutExecutor executor) {
		this.executor = executor;
	}
	
	public void run() {
		LayoutExecutor.getGraph(executor).begin();
		LayoutExecutor.getGraph(executor).end();
	}
}
