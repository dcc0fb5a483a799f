package app.option;

/** Keys of item properties (OptionItem.setProperty). */
public interface OptionProperty {
    /** A Number below which the item's value is not set. */
    String LOWER_BOUND = "LOWER_BOUND";
}
