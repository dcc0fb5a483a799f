// Replaces a class of an obfuscated library that can't be had: a condition on option values, which enable-if rules test.
package b.h;

import java.util.function.BooleanSupplier;

public class Condition {
    private final BooleanSupplier test;

    public Condition(BooleanSupplier test) {
        this.test = test;
    }

    public boolean isTrue() {
        return test.getAsBoolean();
    }

    /** A condition that holds while this one and the other hold. */
    public Condition and(Condition other) {
        return new Condition(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return isTrue() && other.isTrue();
            }
        });
    }
}
