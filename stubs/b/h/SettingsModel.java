// Replaces a class of an obfuscated library that can't be had: an option set, the one of app.option under this name.
package b.h;

import app.option.LayoutOptions;

public class SettingsModel extends LayoutOptions {
    public SettingsModel(String name) {
        super(name);
    }
}
