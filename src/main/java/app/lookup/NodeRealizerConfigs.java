/*
 * Keeps a name-keyed registry of node realizer configurations. Each configuration has seventeen
 * implementation slots, filled from a map keyed by Class objects. register builds a configuration
 * from such a map and stores it under its name. applyConfig points a realizer at a registered
 * configuration and refreshes it, while applyNewConfig gives a realizer an unregistered one built
 * on the spot. getConfigFor reads a single slot back by name and class. Each key class is loaded
 * once and cached in a static field of NodeRealizer, which lookup and construction share.
 */
package app.lookup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigs {
    /**
     * Named "DEFAULT" but never put into configs, so findConfig and getConfigFor cannot reach it
     * by that name; only getDefaultConfig returns it.
     */
    private final NodeRealizerConfig defaultConfig;
    /**
     * Maps each registered name to its configuration. Because it is a HashMap, a later register
     * under the same name replaces the entry.
     */
    Map configs;
    /**
     * Read-only live view of the registered names: callers cannot change it, but it reflects later
     * register and unregister calls.
     */
    Set configNames;
    private static final long keyMask = Utils.combine(-5150691601527471392L,2778321796817945213L,null).advance(32960823397334L);

    private NodeRealizerConfigs() {
        this.defaultConfig = new NodeRealizerConfig("DEFAULT");
        this.configs = new HashMap();
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());

    }

    /**
     * Returns a new empty HashMap on every call; register and applyNewConfig read such a map using
     * the key classes listed in createConfig.
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    public void register(String name, Map implementations) {
        // The configuration is built before it is stored, so a map holding a wrongly typed value
        // throws ClassCastException and leaves the registry unchanged.
        NodeRealizerConfig config = createConfig(name, implementations);
        // Realizers that already hold an earlier configuration under this name keep that old
        // instance until applyConfig is called for them again.
        this.configs.put(name, config);

    }

    // Returns the part of the named configuration whose type is the requested class.
    public Object getConfigFor(String name, Class requestedClass) {
        // An unknown name returns null here, whereas findConfig throws.
        NodeRealizerConfig config = (NodeRealizerConfig) this.configs.get(name);
        if(config == null) {
            return null;
        }

        // Each key class is loaded through classForName the first time it is reached and cached in
        // NodeRealizer; later calls reuse the cached Class.
        Class keyClass = NodeRealizer.f3Class == null ? (NodeRealizer.f3Class = NodeRealizer.classForName("app.lookup.f3")) : NodeRealizer.f3Class;
        try {
            // Matching uses identity, so only these exact Class objects match and a subclass of a
            // key class does not.
            if (requestedClass == keyClass) {
                return config.f3Impl;
            }

            // Keys are checked in a fixed order and each is loaded when first reached. Example: a
            // first request for the kQ class loads f3, fr, d0, in, gR, em and iv before kQ itself.
            keyClass = NodeRealizer.frClass == null ? (NodeRealizer.frClass = NodeRealizer.classForName("app.lookup.fr")) : NodeRealizer.frClass;
            try {
               if (requestedClass == keyClass) {
                    return config.frImpl;
               }

                keyClass = NodeRealizer.d0Class == null ? (NodeRealizer.d0Class = NodeRealizer.classForName("app.lookup.d0")) : NodeRealizer.d0Class;
                if (requestedClass == keyClass) {
                    return config.d0Impl;
                }

                keyClass = NodeRealizer.inClass == null ? (NodeRealizer.inClass = NodeRealizer.classForName("app.lookup.in")) : NodeRealizer.inClass;
                try {
                   if (requestedClass == keyClass) {
                        return config.inImpl;
                   }
                   keyClass = NodeRealizer.gRClass == null ? (NodeRealizer.gRClass = NodeRealizer.classForName("app.lookup.gR")) : NodeRealizer.gRClass;
                   try {
                       if (requestedClass == keyClass) {
                            return config.gRImpl;
                        }
                        keyClass = NodeRealizer.emClass == null ? (NodeRealizer.emClass = NodeRealizer.classForName("app.lookup.em")) : NodeRealizer.emClass;
                        try {
                            if (requestedClass == keyClass) {
                                return config.emImpl;
                            }

                            keyClass = NodeRealizer.ivClass == null ? (NodeRealizer.ivClass = NodeRealizer.classForName("app.lookup.iv")) : NodeRealizer.ivClass;
                            try {
                                if (requestedClass == keyClass) {
                                    return config.ivImpl;
                                }
                                keyClass = NodeRealizer.kQClass == null ? (NodeRealizer.kQClass = NodeRealizer.classForName("app.lookup.kQ")) : NodeRealizer.kQClass;
                                try {
                                    if (requestedClass == keyClass) {
                                       return config.kQImpl;
                                    }

                                    keyClass = NodeRealizer.joClass == null ? (NodeRealizer.joClass = NodeRealizer.classForName("app.lookup.jo")) : NodeRealizer.joClass;
                                    try {
                                        if (requestedClass == keyClass) {
                                           return config.joImpl;
                                        }
                                        keyClass = NodeRealizer.etClass == null ? (NodeRealizer.etClass = NodeRealizer.classForName("app.lookup.et")) : NodeRealizer.etClass;
                                        try {
                                            if (requestedClass == keyClass) {
                                               return config.etImpl;
                                            }

                                            keyClass = NodeRealizer.iQClass == null ? (NodeRealizer.iQClass = NodeRealizer.classForName("app.lookup.iQ")) : NodeRealizer.iQClass;
                                            try {
                                                if (requestedClass == keyClass) {
                                                    return config.iQImpl;
                                                }

                                                // This is the one key loaded from outside
                                                // app.lookup, by the name b.g.b.g.
                                                keyClass = NodeRealizer.gClass == null ? (NodeRealizer.gClass = NodeRealizer.classForName("b.g.b.g")) : NodeRealizer.gClass;
                                                try {
                                                    if (requestedClass == keyClass) {
                                                        return config.gImpl;
                                                    }
                                                    keyClass = NodeRealizer.drClass == null ? (NodeRealizer.drClass = NodeRealizer.classForName("app.lookup.dr")) : NodeRealizer.drClass;
                                                    try {
                                                        if (requestedClass == keyClass) {
                                                            return config.drImpl;
                                                        }
                                                        // The p slot is also the hook that refreshNode
                                                        // calls.
                                                        keyClass = NodeRealizer.pClass == null ? (NodeRealizer.pClass = NodeRealizer.classForName("app.lookup.p")) : NodeRealizer.pClass;
                                                        try {
                                                            if (requestedClass == keyClass) {
                                                                return config.pImpl;
                                                            }
                                                            keyClass = NodeRealizer.kPClass == null ? (NodeRealizer.kPClass = NodeRealizer.classForName("app.lookup.kP")) : NodeRealizer.kPClass;
                                                            try {
                                                                if (requestedClass == keyClass) {
                                                                    return config.kPImpl;
                                                                }
                                                                keyClass = NodeRealizer.c6Class == null ? (NodeRealizer.c6Class = NodeRealizer.classForName("app.lookup.c6")) : NodeRealizer.c6Class;
                                                                try {
                                                                    if (requestedClass == keyClass) {
                                                                        return config.c6Impl;
                                                                    }
                                                                    keyClass = NodeRealizer.kCClass == null ? (NodeRealizer.kCClass = NodeRealizer.classForName("app.lookup.kC")) : NodeRealizer.kCClass;
                                                                    if (requestedClass == keyClass) {
                                                                        return config.kCImpl;
                                                                    }
                                                                    // A class that is not one of the seventeen keys
                                                                    // gives null, as does a matching key whose slot this
                                                                    // configuration left empty; the caller cannot tell
                                                                    // these two cases apart.
                                                                    return null;
                                                                } catch(RuntimeException e) {
                                                                    // Every catch rethrows the same exception unchanged,
                                                                    // so a RuntimeException from loading a key class
                                                                    // reaches the caller as it was thrown.
                                                                    throw e;
                                                                }
                                                            }
                                                            catch(RuntimeException e) {
                                                                throw e;
                                                            }
                                                        }
                                                        catch(RuntimeException e) {
                                                            throw e;
                                                        }
                                                    }
                                                    catch(RuntimeException e) {
                                                        throw e;
                                                    }
                                                }
                                                catch(RuntimeException e) {
                                                    throw e;
                                                }

                                            }
                                            catch(RuntimeException e) {
                                                throw e;
                                            }

                                        }
                                        catch(RuntimeException e) {
                                            throw e;
                                        }

                                    }
                                    catch(RuntimeException e) {
                                        throw e;
                                   }

                                }
                                catch(RuntimeException e) {
                                    throw e;
                                }

                            }
                            catch(RuntimeException e) {
                                throw e;
                            }

                        }
                        catch(RuntimeException e) {
                            throw e;
                        }

                    }
                    catch(RuntimeException e) {
                        throw e;
                    }
                }
                catch(RuntimeException e) {
                    throw e;
                }

            }
            catch(RuntimeException e) {
                throw e;
            }
        }
        catch(RuntimeException e) {
            throw e;
        }
    }

    /**
     * Returns the same instance on every call, separate from any registered configuration.
     */
    NodeRealizerConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    NodeRealizerConfig findConfig(String name) {
        NodeRealizerConfig config = (NodeRealizerConfig) this.configs.get(name);
        if(config == null) {
            // The message quotes the requested name; a null name appears as "null".
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        }

        return config;
    }

    public void applyConfig(NodeRealizer realizer, String name) {
        NodeRealizerConfig config = this.findConfig(name);
        // Identity check: a realizer already on this exact instance is not refreshed. A realizer
        // on an older configuration with the same name, left behind by a re-register, is
        // refreshed.
        if(realizer.config == config) {
            return;
        }

        // The configuration object is shared by every realizer applied to this name, so a change
        // to one of its slots affects all of them.
        realizer.config = config;
        refreshNode(realizer);
    }

    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Realizers that use this configuration keep it. After removal, applyConfig for the name
     * throws and getConfigFor returns null. Removing an unknown name does nothing.
     */
    public void unregister(String name) {
        this.configs.remove(name);
    }

    static void refreshNode(NodeRealizer realizer) {
        // The p hook is optional and runs before updateState, which in turn runs before
        // updateView.
        p refreshHook = realizer.config.pImpl;
        if(refreshHook != null) {
            refreshHook.onEvent(realizer);
        }

        realizer.updateState();
        realizer.updateView();
    }

    static void applyNewConfig(NodeRealizer realizer, String name, Map implementations) {
        // The new configuration is never stored in configs, so it belongs to this realizer alone
        // and its name cannot be looked up. The realizer is refreshed even if an equivalent
        // configuration was in place.
        realizer.config = createConfig(name, implementations);
        refreshNode(realizer);
    }

    private static NodeRealizerConfig createConfig(String name, Map implementations) {
        // A fresh instance each time, so two calls with the same map give two distinct
        // configurations.
        NodeRealizerConfig config = new NodeRealizerConfig(name);
        Class f3Key = NodeRealizer.f3Class == null ? (NodeRealizer.f3Class = NodeRealizer.classForName("app.lookup.f3")) : NodeRealizer.f3Class;
        // A missing key leaves its slot null, and a value of another type throws
        // ClassCastException here. Keys other than the seventeen classes are ignored. A null map
        // fails with NullPointerException at this first get.
        config.f3Impl = (f3)implementations.get(f3Key);
        Class frKey = NodeRealizer.frClass == null ? (NodeRealizer.frClass = NodeRealizer.classForName("app.lookup.fr")) : NodeRealizer.frClass;
        config.frImpl = (fr)implementations.get(frKey);
        Class d0Key = NodeRealizer.d0Class == null ? (NodeRealizer.d0Class = NodeRealizer.classForName("app.lookup.d0")) : NodeRealizer.d0Class;
        config.d0Impl = (d0)implementations.get(d0Key);
        Class inKey = NodeRealizer.inClass == null ? (NodeRealizer.inClass = NodeRealizer.classForName("app.lookup.in")) : NodeRealizer.inClass;
        config.inImpl = (in)implementations.get(inKey);
        Class gRKey = NodeRealizer.gRClass == null ? (NodeRealizer.gRClass = NodeRealizer.classForName("app.lookup.gR")) : NodeRealizer.gRClass;
        config.gRImpl = (gR)implementations.get(gRKey);
        Class emKey = NodeRealizer.emClass == null ? (NodeRealizer.emClass = NodeRealizer.classForName("app.lookup.em")) : NodeRealizer.emClass;
        config.emImpl = (em)implementations.get(emKey);
        Class ivKey = NodeRealizer.ivClass == null ? (NodeRealizer.ivClass = NodeRealizer.classForName("app.lookup.iv")) : NodeRealizer.ivClass;
        config.ivImpl = (iv)implementations.get(ivKey);
        Class kQKey = NodeRealizer.kQClass == null ? (NodeRealizer.kQClass = NodeRealizer.classForName("app.lookup.kQ")) : NodeRealizer.kQClass;
        config.kQImpl = (kQ)implementations.get(kQKey);
        Class joKey = NodeRealizer.joClass == null ? (NodeRealizer.joClass = NodeRealizer.classForName("app.lookup.jo")) : NodeRealizer.joClass;
        config.joImpl = (jo)implementations.get(joKey);
        Class etKey = NodeRealizer.etClass == null ? (NodeRealizer.etClass = NodeRealizer.classForName("app.lookup.et")) : NodeRealizer.etClass;
        config.etImpl = (et)implementations.get(etKey);
        Class iQKey = NodeRealizer.iQClass == null ? (NodeRealizer.iQClass = NodeRealizer.classForName("app.lookup.iQ")) : NodeRealizer.iQClass;
        config.iQImpl = (iQ)implementations.get(iQKey);
        Class gKey = NodeRealizer.gClass == null ? (NodeRealizer.gClass = NodeRealizer.classForName("b.g.b.g")) : NodeRealizer.gClass;
        config.gImpl = (b.g.b.g)implementations.get(gKey);
        Class drKey = NodeRealizer.drClass == null ? (NodeRealizer.drClass = NodeRealizer.classForName("app.lookup.dr")) : NodeRealizer.drClass;
        config.drImpl = (dr)implementations.get(drKey);
        Class pKey = NodeRealizer.pClass == null ? (NodeRealizer.pClass = NodeRealizer.classForName("app.lookup.p")) : NodeRealizer.pClass;
        config.pImpl = (p)implementations.get(pKey);
        Class kPKey = NodeRealizer.kPClass == null ? (NodeRealizer.kPClass = NodeRealizer.classForName("app.lookup.kP")) : NodeRealizer.kPClass;
        config.kPImpl = (kP)implementations.get(kPKey);
        Class c6Key = NodeRealizer.c6Class == null ? (NodeRealizer.c6Class = NodeRealizer.classForName("app.lookup.c6")) : NodeRealizer.c6Class;
        config.c6Impl = (c6)implementations.get(c6Key);
        Class kCKey = NodeRealizer.kCClass == null ? (NodeRealizer.kCClass = NodeRealizer.classForName("app.lookup.kC")) : NodeRealizer.kCClass;
        config.kCImpl = (kC)implementations.get(kCKey);

        return config;
    }

    /**
     * Package-visible route to the private constructor; the marker argument is not used.
     */
    NodeRealizerConfigs( ConfigsAccessMarker marker) {
        this();
    }
}
