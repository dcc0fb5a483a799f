package app.lookup;

/** The selection helpers under a second name. */
public class GraphElements extends GraphSelections {}
