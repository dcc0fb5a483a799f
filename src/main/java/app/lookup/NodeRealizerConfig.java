package app.lookup;

/**
 * A named node realizer configuration: at most one implementation per key interface.
 */
final class NodeRealizerConfig {
    final String name;
    f3 f3Impl;
    fr frImpl;
    d0 d0Impl;
    in inImpl;
    gR gRImpl;
    em emImpl;
    iv ivImpl;
    kQ kQImpl;
    jo joImpl;
    et etImpl;
    iQ iQImpl;
    b.g.b.g gImpl;
    dr drImpl;
    p pImpl;
    kP kPImpl;
    c6 c6Impl;
    kC kCImpl;

    NodeRealizerConfig(final String name) {
        this.name = name;
    }
}
