package app.tree;

import app.reflect.Node;

/**
 * The visual a tool was started on, which knows its node.
 */
public interface SelectionSource {
    Node getSelectedNode();
}
