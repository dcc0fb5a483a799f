package app.lookup;

/** Edge part: places the labels. */
public interface LabelLayout {}
