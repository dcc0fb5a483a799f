package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of nodes.
 */
public class NodeList {
    final List nodes = new ArrayList();

    public void add(final Node node) {
        nodes.add(node);
    }

    public Cursor cursor() {
        return new ListCursor(nodes);
    }

    public Cursor iterator() {
        return cursor();
    }

    /** The first node, or null when the list is empty. */
    public Node getNode() {
        return nodes.isEmpty() ? null : (Node) nodes.get(0);
    }
}
