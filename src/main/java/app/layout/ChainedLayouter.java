package app.layout;

import app.graph.Layouter;
import app.graph.StageChain;

/**
 * A stage chain of two layouters, run in order.
 */
public class ChainedLayouter extends StageChain {
    public ChainedLayouter(Layouter first, Layouter second) {
        add(first);
        add(second);
    }
}
