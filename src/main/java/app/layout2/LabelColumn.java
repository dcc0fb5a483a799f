package app.layout2;

import app.graph.EdgeTable;
import app.lookup.EdgeRealizer;
import app.reflect.EdgeCursor;
import app.reflect.NodeMap;
import app.util.BoolProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Marks the labels of the edges that are marked in a selection, for the selection layouter a
 * {@link RouterStage} runs.
 */
class LabelColumn extends BoolProvider {
    private final Set labels = new HashSet();

    LabelColumn(final RouterStage stage, final EdgeTable graph, final NodeMap selection) {
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (selection.getBool(ec.edge())) {
                EdgeRealizer r = graph.getEdgeRealizer(ec.edge());
                for (int i = 0; i < r.labelCount(); i++) {
                    labels.add(r.getLabel(i));
                }
            }
        }
    }

    public boolean getBool(final Object label) {
        return labels.contains(label);
    }
}
