/*
 * Comparator ordering objects by a double priority column, highest first.
 */
package app.pairing;

import java.util.Comparator;

class PriorityOrder implements Comparator {
    private final app.reflect.DoubleColumn priority;

    PriorityOrder(app.reflect.DoubleColumn priority) {
        super();
        this.priority = priority;
    }
    
    public int compare(Object a, Object b) {
        // Negating both values reverses the order, e.g. priority 5.0 sorts before 2.0.
        return app.util.Numbers.compare(-priority.getDouble(a), -priority.getDouble(b));
    }
}
