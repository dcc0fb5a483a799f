package app.option;

/** An option set under another name; LayoutOptions does the work. */
public class OptionSet extends LayoutOptions {
    public OptionSet(String name) {
        super(name);
    }
}
