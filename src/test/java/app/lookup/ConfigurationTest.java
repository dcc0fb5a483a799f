/*
 * Checks the named configuration registries for node and edge realizers. Each name maps interfaces
 * to parts, and a part can be looked up by name and interface. Applying a name to a realizer tells
 * its listener and repaints the view. Unregistering makes the name unknown. The listeners and the
 * counting view all record to told, in call order.
 */
package app.lookup;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigurationTest {
    final List<Object> told = new ArrayList<>();

    /**
     * The returned view is not kept; the assertions expect its updateView to run once for each
     * configuration that takes effect.
     */
    GraphView countingView(Graph2D g) {
        return new GraphView(g) {
            public void updateView() {
                told.add("repaint");
            }
        };
    }

    @Test
    void nodeConfigurationIsAppliedAndRefreshesTheNode() {
        Graph2D g = new Graph2D();
        countingView(g);
        NodeRealizer r = g.getNodeRealizer(g.createNode());
        NodeRealizerConfigs configs = NodeRealizer.getConfigs();
        f3 part = new f3() {};
        Map map = configs.newConfigMap();
        map.put(f3.class, part);
        // The p part records the realizer it is told about.
        map.put(p.class, (p) told::add);
        configs.register("n", map);
        assertSame(part, configs.getConfigFor("n", f3.class));

        // The first application records the realizer, then the repaint; applying the same name
        // again adds nothing, so told stays at 2 entries.
        configs.applyConfig(r, "n");
        assertEquals(List.of(r, "repaint"), told);
        configs.applyConfig(r, "n");
        assertEquals(2, told.size());

        configs.unregister("n");
        assertFalse(configs.getConfigNames().contains("n"));
        // An unknown name throws, and the message quotes the name.
        Exception e = assertThrows(IllegalArgumentException.class, () -> configs.applyConfig(r, "n"));
        assertTrue(e.getMessage().contains("\"n\""));
    }

    @Test
    void edgeConfigurationDecidesThePathAndTellsItsListener() {
        Graph2D g = new Graph2D();
        countingView(g);
        ConfigurableEdge edge = (ConfigurableEdge) g.getEdgeRealizer(g.createEdge(g.createNode(), g.createNode()));
        ConfigRegistry registry = ConfigurableEdge.getRegistry();
        GeneralPath path = new GeneralPath();
        // Starting from the registry defaults means only the path calculator and the listener are
        // replaced.
        Map map = registry.createDefaultConfigs();
        PathCalculator calc = e -> path;
        map.put(PathCalculator.class, calc);
        map.put(ConfigurationListener.class, (ConfigurationListener) told::add);
        registry.register("e", map);
        assertSame(calc, registry.lookup("e", PathCalculator.class));
        // Before attach, the edge does not use the calculator's path.
        assertNotSame(path, edge.getPath());

        registry.attach(edge, "e");
        assertEquals(List.of(edge, "repaint"), told);
        assertSame(path, edge.getPath());

        registry.unregister("e");
        assertThrows(IllegalArgumentException.class, () -> registry.attach(edge, "e"));
        // Without BendHandler the map is incomplete, so register rejects it and the name stays out
        // of the registry.
        map.remove(BendHandler.class);
        assertThrows(IllegalArgumentException.class, () -> registry.register("e", map));
        assertFalse(registry.getNames().contains("e"));
    }
}
