package app.option;

/** Enable-if rules under another name; ConstraintManager does the work. */
public class OptionDependency extends ConstraintManager {
    public OptionDependency(OptionSet options) {
        super(options);
    }
}
