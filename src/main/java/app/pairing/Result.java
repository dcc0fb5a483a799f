/*
 * Immutable value pairing a node with a flag and a weight.
 */
package app.pairing;

class Result {
    private final app.reflect.Node unit;
    private final boolean flag;
    private final double weight;

    /**
     * The constructor is private, so only code inside this class can create instances.
     */
    private Result(app.reflect.Node unit, boolean flag, double weight) {
        super();
        this.unit = unit;
        this.flag = flag;
        this.weight = weight;
    }

    public app.reflect.Node getUnit() {
        return unit;
    }

    public boolean isFlag() {
        return flag;
    }

    public double getWeight() {
        return weight;
    }
}
