// Replaces a class of an obfuscated library that can't be had: a titled option group, app.option.OptionGroup with short names.
package b.h;

import app.option.OptionGroup;
import app.option.OptionItem;

public class bC extends OptionGroup {
    public void a(String key, String value) {
        setProperty(key, value);
    }

    public l a(l item) {
        return add((OptionItem) item);
    }
}
