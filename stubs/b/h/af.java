// Replaces a class of an obfuscated library that can't be had: an option set, app.option.LayoutOptions with short names.
package b.h;

import app.option.LayoutOptions;

public class af extends LayoutOptions {
    public af(String name) {
        super(name);
    }

    public l a(String name, String[] choices, int index) {
        return addEnum(name, choices, index);
    }

    public l a(String name, boolean value) {
        return addBool(name, value);
    }

    public l a(String name, int value, int min, int max) {
        return addInt(name, value, min, max);
    }

    public l a(String name, double value) {
        return addDouble(name, value);
    }

    /** Adds an int without bounds. */
    public l a(String name, int value) {
        return add(name, value, null, null, null);
    }

    public void a_21(String section) {
        useSection(section);
    }

    public String a_15(String name) {
        return getString(name);
    }

    public boolean a_13(String name) {
        return getBool(name);
    }

    public double a_12(String name) {
        return getDouble(name);
    }

    public int b_8(String name) {
        return getInt(name);
    }
}
