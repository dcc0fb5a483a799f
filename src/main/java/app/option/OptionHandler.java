package app.option;

/** An option set under another name; LayoutOptions does the work. */
public class OptionHandler extends LayoutOptions {
    public OptionHandler(String name) {
        super(name);
    }
}
