package app.pairing;

/**
 * The pairing data of one node; its code is the node's type.
 */
interface EdgeSet {
    int code();
}
