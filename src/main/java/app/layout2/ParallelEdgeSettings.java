package app.layout2;

import b.d.ParallelEdgeLayouter;

/**
 * The parallel edge router the module runs.
 */
class ParallelEdgeSettings extends ParallelEdgeLayouter {
    ParallelEdgeSettings(final ParallelEdgeRouter owner) {
    }
}
