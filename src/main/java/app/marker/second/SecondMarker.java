/*
 * Declares a class with no members, which code outside this package cannot reference.
 */
package app.marker.second;

class SecondMarker {
}
