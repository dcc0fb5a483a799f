package app.options;

import app.option.LayoutOptions;

/** An option set under another name; LayoutOptions does the work. */
public class Settings extends LayoutOptions {
    public Settings(String name) {
        super(name);
    }
}
