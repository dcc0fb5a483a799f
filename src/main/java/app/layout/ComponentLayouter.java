package app.layout;

import app.graph.Layouter;

/**
 * The component layouter under its second name.
 */
public class ComponentLayouter extends app.graph.ComponentLayouter {
    public ComponentLayouter(Layouter core) {
        super(core);
    }
}
