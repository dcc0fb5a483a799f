// Replaces a class of an obfuscated library that can't be had: enable-if rules, app.option.ConstraintManager under this name.
package b.h;

import app.option.ConstraintManager;

public class ConstraintSet extends ConstraintManager {
    public ConstraintSet(SettingsModel settings) {
        super(settings);
    }
}
