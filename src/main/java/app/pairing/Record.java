/*
 * Mutable holder for row and column counts, a cost, an edge and a node, plus an edge queue.
 */
package app.pairing;

class Record {
    int rows;
    int cols;
    double cost;
    app.reflect.Node edge;
    app.reflect.Edge node;
    app.reflect.EdgeList queue;
    
    Record(int rows, int cols, app.reflect.Edge node, double cost) {
        super();
        this.rows = rows;
        this.cols = cols;
        // The queue starts empty, and the edge field stays null until assigned separately.
        queue = new app.reflect.EdgeList();
        this.node = node;
        this.cost = cost;
    }
}
