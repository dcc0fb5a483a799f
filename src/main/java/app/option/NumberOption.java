package app.option;

/** An option item under another name; OptionItem implements it. */
public interface NumberOption {
}
