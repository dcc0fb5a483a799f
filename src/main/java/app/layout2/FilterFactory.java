package app.layout2;

/**
 * The owner of a scope filter: the module that makes the filter for its run.
 */
interface FilterFactory {
}
