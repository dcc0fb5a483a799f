package app.lookup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named node realizer configurations. Each configuration holds at most one
 * implementation per supported class key. The default configuration is built here and never put in
 * the map.
 */
public final class NodeRealizerConfigs {
    private final NodeRealizerConfig defaultConfig;
    Map configs;
    Set configNames;
    private static final long keyMask = Utils.combine(-5150691601527471392L,2778321796817945213L,null).advance(32960823397334L);

    private NodeRealizerConfigs() {
        this.defaultConfig = new NodeRealizerConfig("DEFAULT");
        this.configs = new HashMap();
        // Read-only live view of the map's keys, so register and unregister show up here without
        // rebuilding it. Callers cannot add or remove names through it.
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());

    }

    /**
     * Returns a fresh empty map for the caller to fill with class-to-implementation entries before
     * passing it to register.
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    /**
     * The configuration copies the map's values at call time, so later edits to the map do not
     * reach it. Reusing a name replaces the entry, but realizers already holding the old
     * configuration keep it until applyConfig runs again.
     */
    public void register(String arg2, Map arg3) {
        NodeRealizerConfig v0 = createConfig(arg2, arg3);
        this.configs.put(arg2, v0);

    }

    // Returns the part of the named configuration whose type is the requested class.
    public Object getConfigFor(String arg8, Class arg9) {
        // An unknown name gives null here, unlike findConfig, which throws.
        NodeRealizerConfig v1 = (NodeRealizerConfig) this.configs.get(arg8);
        if(v1 == null) {
            return null;
        }

        // Each class key is looked up on first use and cached in a static field on NodeRealizer.
        // Matching is by identity, so a subclass of a key class matches no key.
        Class v0 = NodeRealizer.f3Class == null ? (NodeRealizer.f3Class = NodeRealizer.classForName("app.lookup.f3")) : NodeRealizer.f3Class;
        try {
            if (arg9 == v0) {
                return v1.f3Impl;
            }

            v0 = NodeRealizer.frClass == null ? (NodeRealizer.frClass = NodeRealizer.classForName("app.lookup.fr")) : NodeRealizer.frClass;
            try {
               if (arg9 == v0) {
                    return v1.frImpl;
               }

                v0 = NodeRealizer.d0Class == null ? (NodeRealizer.d0Class = NodeRealizer.classForName("app.lookup.d0")) : NodeRealizer.d0Class;
                if (arg9 == v0) {
                    return v1.d0Impl;
                }

                v0 = NodeRealizer.inClass == null ? (NodeRealizer.inClass = NodeRealizer.classForName("app.lookup.in")) : NodeRealizer.inClass;
                try {
                   if (arg9 == v0) {
                        return v1.inImpl;
                   }
                   v0 = NodeRealizer.gRClass == null ? (NodeRealizer.gRClass = NodeRealizer.classForName("app.lookup.gR")) : NodeRealizer.gRClass;
                   try {
                       if (arg9 == v0) {
                            return v1.gRImpl;
                        }
                        v0 = NodeRealizer.emClass == null ? (NodeRealizer.emClass = NodeRealizer.classForName("app.lookup.em")) : NodeRealizer.emClass;
                        try {
                            if (arg9 == v0) {
                                return v1.emImpl;
                            }

                            v0 = NodeRealizer.ivClass == null ? (NodeRealizer.ivClass = NodeRealizer.classForName("app.lookup.iv")) : NodeRealizer.ivClass;
                            try {
                                if (arg9 == v0) {
                                    return v1.ivImpl;
                                }
                                v0 = NodeRealizer.kQClass == null ? (NodeRealizer.kQClass = NodeRealizer.classForName("app.lookup.kQ")) : NodeRealizer.kQClass;
                                try {
                                    if (arg9 == v0) {
                                       return v1.kQImpl;
                                    }

                                    v0 = NodeRealizer.joClass == null ? (NodeRealizer.joClass = NodeRealizer.classForName("app.lookup.jo")) : NodeRealizer.joClass;
                                    try {
                                        if (arg9 == v0) {
                                           return v1.joImpl;
                                        }
                                        v0 = NodeRealizer.etClass == null ? (NodeRealizer.etClass = NodeRealizer.classForName("app.lookup.et")) : NodeRealizer.etClass;
                                        try {
                                            if (arg9 == v0) {
                                               return v1.etImpl;
                                            }

                                            v0 = NodeRealizer.iQClass == null ? (NodeRealizer.iQClass = NodeRealizer.classForName("app.lookup.iQ")) : NodeRealizer.iQClass;
                                            try {
                                                if (arg9 == v0) {
                                                    return v1.iQImpl;
                                                }

                                                v0 = NodeRealizer.gClass == null ? (NodeRealizer.gClass = NodeRealizer.classForName("b.g.b.g")) : NodeRealizer.gClass;
                                                try {
                                                    if (arg9 == v0) {
                                                        return v1.gImpl;
                                                    }
                                                    v0 = NodeRealizer.drClass == null ? (NodeRealizer.drClass = NodeRealizer.classForName("app.lookup.dr")) : NodeRealizer.drClass;
                                                    try {
                                                        if (arg9 == v0) {
                                                            return v1.drImpl;
                                                        }
                                                        v0 = NodeRealizer.pClass == null ? (NodeRealizer.pClass = NodeRealizer.classForName("app.lookup.p")) : NodeRealizer.pClass;
                                                        try {
                                                            if (arg9 == v0) {
                                                                return v1.pImpl;
                                                            }
                                                            v0 = NodeRealizer.kPClass == null ? (NodeRealizer.kPClass = NodeRealizer.classForName("app.lookup.kP")) : NodeRealizer.kPClass;
                                                            try {
                                                                if (arg9 == v0) {
                                                                    return v1.kPImpl;
                                                                }
                                                                v0 = NodeRealizer.c6Class == null ? (NodeRealizer.c6Class = NodeRealizer.classForName("app.lookup.c6")) : NodeRealizer.c6Class;
                                                                try {
                                                                    if (arg9 == v0) {
                                                                        return v1.c6Impl;
                                                                    }
                                                                    v0 = NodeRealizer.kCClass == null ? (NodeRealizer.kCClass = NodeRealizer.classForName("app.lookup.kC")) : NodeRealizer.kCClass;
                                                                    if (arg9 == v0) {
                                                                        return v1.kCImpl;
                                                                    }
                                                                    // A class that is not a supported key gives null,
                                                                    // the same as a known key with no implementation.
                                                                    return null;
                                                                } catch(RuntimeException v0_1) {
                                                                    throw v0_1;
                                                                }
                                                            }
                                                            catch(RuntimeException v0_2) {
                                                                throw v0_2;
                                                            }
                                                        }
                                                        catch(RuntimeException v0_3) {
                                                            throw v0_3;
                                                        }
                                                    }
                                                    catch(RuntimeException v0_4) {
                                                        throw v0_4;
                                                    }
                                                }
                                                catch(RuntimeException v0_5) {
                                                    throw v0_5;
                                                }

                                            }
                                            catch(RuntimeException v0_6) {
                                                throw v0_6;
                                            }

                                        }
                                        catch(RuntimeException v0_7) {
                                            throw v0_7;
                                        }

                                    }
                                    catch(RuntimeException v0_8) {
                                        throw v0_8;
                                   }

                                }
                                catch(RuntimeException v0_9) {
                                    throw v0_9;
                                }

                            }
                            catch(RuntimeException v0_10) {
                                throw v0_10;
                            }

                        }
                        catch(RuntimeException v0_11) {
                            throw v0_11;
                        }

                    }
                    catch(RuntimeException v0_12) {
                        throw v0_12;
                    }
                }
                catch(RuntimeException v0_13) {
                    throw v0_13;
                }

            }
            catch(RuntimeException v0_14) {
                throw v0_14;
            }
        }
        catch(RuntimeException v0_15) {
            throw v0_15;
        }
    }

    /**
     * Not stored in the map, so getConfigNames never lists it and findConfig cannot return it.
     */
    NodeRealizerConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * A missing name is an error here: throws IllegalArgumentException quoting the requested name.
     */
    NodeRealizerConfig findConfig(String arg6) {
        NodeRealizerConfig v0_2 = (NodeRealizerConfig) this.configs.get(arg6);
        if(v0_2 == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + arg6 + "\"");
        }

        return v0_2;
    }

    /**
     * Throws for an unknown name before the realizer is touched. It refreshes only when the
     * configuration object differs. A name that register has replaced counts as different, so it
     * does refresh.
     */
    public void applyConfig(NodeRealizer arg2, String arg3) {
        NodeRealizerConfig v0 = this.findConfig(arg3);
        if(arg2.config == v0) {
            return;
        }

        arg2.config = v0;
        refreshNode(arg2);
    }

    /**
     * Live view: a HashMap key set fails fast if register or unregister runs while it is being
     * iterated.
     */
    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Unknown names are ignored. Realizers that already hold the removed configuration keep using
     * it.
     */
    public void unregister(String arg2) {
        this.configs.remove(arg2);
    }

    /**
     * The p implementation, when present, runs first, and only then are the realizer's state and
     * view updated.
     */
    static void refreshNode(NodeRealizer arg1) {
        p v0 = arg1.config.pImpl;
        if(v0 != null) {
            v0.onEvent(arg1);
        }

        arg1.updateState();
        arg1.updateView();
    }

    /**
     * The realizer gets a configuration that is not registered, so lookups under that name do not
     * see it.
     */
    static void applyNewConfig(NodeRealizer arg1, String arg2, Map arg3) {
        arg1.config = createConfig(arg2, arg3);
        refreshNode(arg1);
    }

    /**
     * Copies each supported key's value into its typed field. Absent keys leave the field null and
     * other keys are ignored. A value whose type does not match its key throws ClassCastException
     * here.
     */
    private static NodeRealizerConfig createConfig(String arg2, Map arg3) {
        NodeRealizerConfig v1 = new NodeRealizerConfig(arg2);
        Class v2 = NodeRealizer.f3Class == null ? (NodeRealizer.f3Class = NodeRealizer.classForName("app.lookup.f3")) : NodeRealizer.f3Class;
        v1.f3Impl = (f3)arg3.get(v2);
        Class v2_1 = NodeRealizer.frClass == null ? (NodeRealizer.frClass = NodeRealizer.classForName("app.lookup.fr")) : NodeRealizer.frClass;
        v1.frImpl = (fr)arg3.get(v2_1);
        Class v2_2 = NodeRealizer.d0Class == null ? (NodeRealizer.d0Class = NodeRealizer.classForName("app.lookup.d0")) : NodeRealizer.d0Class;
        v1.d0Impl = (d0)arg3.get(v2_2);
        Class v2_3 = NodeRealizer.inClass == null ? (NodeRealizer.inClass = NodeRealizer.classForName("app.lookup.in")) : NodeRealizer.inClass;
        v1.inImpl = (in)arg3.get(v2_3);
        Class v2_4 = NodeRealizer.gRClass == null ? (NodeRealizer.gRClass = NodeRealizer.classForName("app.lookup.gR")) : NodeRealizer.gRClass;
        v1.gRImpl = (gR)arg3.get(v2_4);
        Class v2_5 = NodeRealizer.emClass == null ? (NodeRealizer.emClass = NodeRealizer.classForName("app.lookup.em")) : NodeRealizer.emClass;
        v1.emImpl = (em)arg3.get(v2_5);
        Class v2_6 = NodeRealizer.ivClass == null ? (NodeRealizer.ivClass = NodeRealizer.classForName("app.lookup.iv")) : NodeRealizer.ivClass;
        v1.ivImpl = (iv)arg3.get(v2_6);
        Class v2_7 = NodeRealizer.kQClass == null ? (NodeRealizer.kQClass = NodeRealizer.classForName("app.lookup.kQ")) : NodeRealizer.kQClass;
        v1.kQImpl = (kQ)arg3.get(v2_7);
        Class v2_8 = NodeRealizer.joClass == null ? (NodeRealizer.joClass = NodeRealizer.classForName("app.lookup.jo")) : NodeRealizer.joClass;
        v1.joImpl = (jo)arg3.get(v2_8);
        Class v2_9 = NodeRealizer.etClass == null ? (NodeRealizer.etClass = NodeRealizer.classForName("app.lookup.et")) : NodeRealizer.etClass;
        v1.etImpl = (et)arg3.get(v2_9);
        Class v2_10 = NodeRealizer.iQClass == null ? (NodeRealizer.iQClass = NodeRealizer.classForName("app.lookup.iQ")) : NodeRealizer.iQClass;
        v1.iQImpl = (iQ)arg3.get(v2_10);
        Class v2_11 = NodeRealizer.gClass == null ? (NodeRealizer.gClass = NodeRealizer.classForName("b.g.b.g")) : NodeRealizer.gClass;
        v1.gImpl = (b.g.b.g)arg3.get(v2_11);
        Class v2_12 = NodeRealizer.drClass == null ? (NodeRealizer.drClass = NodeRealizer.classForName("app.lookup.dr")) : NodeRealizer.drClass;
        v1.drImpl = (dr)arg3.get(v2_12);
        Class v2_13 = NodeRealizer.pClass == null ? (NodeRealizer.pClass = NodeRealizer.classForName("app.lookup.p")) : NodeRealizer.pClass;
        v1.pImpl = (p)arg3.get(v2_13);
        Class v2_14 = NodeRealizer.kPClass == null ? (NodeRealizer.kPClass = NodeRealizer.classForName("app.lookup.kP")) : NodeRealizer.kPClass;
        v1.kPImpl = (kP)arg3.get(v2_14);
        Class v2_15 = NodeRealizer.c6Class == null ? (NodeRealizer.c6Class = NodeRealizer.classForName("app.lookup.c6")) : NodeRealizer.c6Class;
        v1.c6Impl = (c6)arg3.get(v2_15);
        Class v2_16 = NodeRealizer.kCClass == null ? (NodeRealizer.kCClass = NodeRealizer.classForName("app.lookup.kC")) : NodeRealizer.kCClass;
        v1.kCImpl = (kC)arg3.get(v2_16);

        return v1;
    }

    /**
     * The marker argument is not used and only selects this constructor.
     */
    NodeRealizerConfigs( ConfigsAccessMarker arg1) {
        this();
    }
}
