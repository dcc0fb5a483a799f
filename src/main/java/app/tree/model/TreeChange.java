package app.tree.model;

/**
 * One change of a hierarchy. Kinds: 0 node inserted, 1 node removed, 2 node changed, 3 nodes moved
 * (the node is a NodeList, the nodes their former parent: a group node or the root graph), 10 and
 * 11 begin and end of a batch.
 */
final class TreeChange {
   TreeChange(int kind, Object node, Object nodes) {
      this.kind = kind;
      this.node = node;
      this.nodes = nodes;
   }

   int getKind() {
      return kind;
   }

   Object getNode() {
      return node;
   }

   Object getNodes() {
      return nodes;
   }

   private final int kind;
   private final Object node;
   private final Object nodes;
}
