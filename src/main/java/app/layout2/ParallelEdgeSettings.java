package app.layout2;

import b.d.as;

/**
 * The parallel edge router the module runs.
 */
class ParallelEdgeSettings extends as {
    ParallelEdgeSettings(final ParallelEdgeRouter owner) {
    }
}
