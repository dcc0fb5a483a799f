package app.tree.model;

/**
 * Told of each change of a {@link NodeHierarchy}.
 */
interface TreeChangeListener {
   void onModelChange(TreeChange change);
}
