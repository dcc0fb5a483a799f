package app.layout2;

import app.reflect.Edge;
import app.reflect.NodeMap;
import app.util.BoolProvider;

/**
 * Scope "at selected nodes" of the parallel edge router: true for an edge whose source or target
 * is marked in the given node map.
 */
class AtSelectedNodesProvider extends BoolProvider {
    private final NodeMap marks;

    AtSelectedNodesProvider(final FilterFactory outer, final NodeMap marks) {
        this.marks = marks;
    }

    public boolean getBool(final Object datum) {
        return datum instanceof Edge
                && (marks.getBool(((Edge) datum).source()) || marks.getBool(((Edge) datum).target()));
    }
}
