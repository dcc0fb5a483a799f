package app.pairing;

/**
 * The layers, in order.
 */
interface NodeList {
    int size();
    Layer get(int index);

    /**
     * One layer; edges() gives its nodes.
     */
    interface Layer {
        app.reflect.NodeList edges();
    }
}
