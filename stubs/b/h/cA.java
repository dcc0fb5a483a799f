// Replaces a class of an obfuscated library that can't be had: enable-if rules on an af option set, under a short name.
package b.h;

import app.option.ConstraintManager;

public class cA extends ConstraintManager {
    public cA(af options) {
        super(options);
    }

    /** Enables the target only while the source has the value (items or their names). */
    public void a(Object source, Object value, Object target) {
        setEnabledOnValueEquals(source, value, target);
    }
}
