package app.option;

/** Enable-if rules under another name; ConstraintManager does the work. */
public class OptionDependencies extends ConstraintManager {
    public OptionDependencies(LayoutOptions options) {
        super(options);
    }
}
