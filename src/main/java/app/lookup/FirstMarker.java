/*
 * Declares an empty class, visible only within its package, with no fields or methods.
 */
package app.lookup;

class FirstMarker {
}
