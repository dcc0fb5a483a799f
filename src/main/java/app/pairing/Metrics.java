/*
 * Interface for a numeric model: setters take its parameters and head and tail edges, while
 * getters report a count, an edge matrix and aggregate statistics, and turn a head and tail value
 * into a point or a combined value.
 */
package app.pairing;

interface Metrics {
    void setLower(double lower);
    void setUpper(double upper);
    void setStep(double step);
    void setScale(double scale);
    void setOffset(double offset);
    void setLimit(double limit);
    void setWeight(double weight);
    void setBias(double bias);
    
    int getCount();
    void setHead(app.reflect.Edge front);
    void setTail(app.reflect.Edge back);
    app.reflect.EdgeList getMatrix();
    
    double getMin();
    double getMax();
    double getMean();
    double getSpread();
    double getTotal();
    double getDelta();
    app.geom.Point pointAt(double head, double tail);
    app.geom.Point pointOn(double head, double tail);
    double blend(double head, double tail);
    double mix(double head, double tail);
}
