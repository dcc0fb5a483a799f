/*
 * Interface for an indexed table that supplies three kinds of Metrics plus cost, slack, weight and
 * index per position, along with a basis edge list, a per-node reset and a solution.
 */
package app.pairing;

interface Table {
    Metrics getMetricsAt(int index);
    Metrics getCandidateAt(int index);
    Metrics getAlternateAt(int index);
    
    double costAt(int index);
    double slackAt(int index);
    double weightAt(int index);
    int indexAt(int index);
    
    app.reflect.EdgeList getBasis();
    void resetNode(app.reflect.Edge node);
    app.reflect.Solution getSolution();
}
