/*
 * Sets port constraints on a graph's edges from a settings model, storing one value per edge in
 * two maps registered on the graph under the source-port and target-port keys. createSettings
 * builds the options and their enablement rules. applyLayout reads those options after
 * initPortMaps has fetched or created both maps, then either removes the maps, passes the edges to
 * a sketch-based applier, or writes one fixed side value per end. The scope option decides which
 * edges are visited: all edges, selected edges, or all edges written through wrappers placed
 * around the maps. The fields graph, sourcePortMap and targetPortMap are shared state set by
 * initPortMaps and read by each later step.
 */
package app.layout2;

import app.util.IntTableFactory;
import b.c.SelectionFilters;
import app.graph.Bound;
import app.graph.EdgeTable;
import b.d.GraphKeys;
import b.d.SketchPortApplier;
import app.lookup.ErrorUtils;
import app.lookup.GraphElements;
import app.lookup.Graph;
import b.h.Condition;
import b.h.ConstraintSet;
import b.h.Setting;
import b.h.SettingsModel;
import app.reflect.DoubleColumn;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.NodeMap;

import java.util.WeakHashMap;

public class PortConstraintsOptions extends AbstractEdgeRouter
{
    /**
     * The methods below use the literal strings rather than these constants, so renaming a value
     * means changing both places.
     */
    static final String PORT_CONSTRAINTS_KEY = "PORT_CONSTRAINTS";
    static final String CONFIGURATION_METHOD_KEY = "CONFIGURATION_METHOD";
    static final String FROM_SKETCH_VALUE = "FROM_SKETCH";
    static final String ENTER_MANUALLY_VALUE = "ENTER_MANUALLY";
    static final String NORTH_VALUE = "NORTH";
    static final String SOUTH_VALUE = "SOUTH";
    static final String WEST_VALUE = "WEST";
    static final String EAST_VALUE = "EAST";
    static final String ANYSIDE_VALUE = "ANYSIDE";
    static final String ALL_VALUE = "ALL";
    static final String SELECTED_EDGES_VALUE = "SELECTED_EDGES";
    static final String SELECTED_NODES_VALUE = "SELECTED_NODES";
    static final String SIDE_AT_SOURCE_KEY = "SIDE_AT_SOURCE";
    static final String SIDE_AT_TARGET_KEY = "SIDE_AT_TARGET";
    static final String SOURCE_PORT_FIXED_KEY = "SOURCE_PORT_FIXED";
    static final String TARGET_PORT_FIXED_KEY = "TARGET_PORT_FIXED";
    static final String SPHERE_OF_ACTION_KEY = "SPHERE_OF_ACTION";
    static final String REMOVE_ALL_KEY = "REMOVE_ALL";
    /**
     * Order matters in these arrays: index 0 is the default chosen in createSettings, and index 1
     * of CONFIGURATION_METHOD_VALUES is the manual-entry case tested there.
     */
    static final String[] CONFIGURATION_METHOD_VALUES = { "FROM_SKETCH", "ENTER_MANUALLY" };
    static final String[] SIDE_VALUES = { "NORTH", "SOUTH", "EAST", "WEST", "ANYSIDE" };
    static final String[] SPHERE_OF_ACTION_VALUES = { "ALL", "SELECTED_EDGES", "SELECTED_NODES" };
    /**
     * Reassigned from getGraph at the start of each run.
     */
    private Graph graph;
    /**
     * May be replaced by a wrapper for the length of one applyLayout call, and is cleared by
     * removePortMaps.
     */
    private NodeMap sourcePortMap;
    private NodeMap targetPortMap;
    
    private static final long seedKey = ErrorUtils.combine(138907569379829706L, 8020526462842317224L, null).advance(72434550247714L);
    
    public PortConstraintsOptions()
    {
        super("PORT_CONSTRAINTS");
    }
    
    @Override
    protected SettingsModel createSettings()
    {
        final SettingsModel sm = new SettingsModel(this.getOwner());
        // With index 0 as default, a fresh model starts as FROM_SKETCH, NORTH at both ends, scope
        // ALL, and every boolean false.
        sm.addEnum("CONFIGURATION_METHOD", PortConstraintsOptions.CONFIGURATION_METHOD_VALUES, 0);
        final Setting sourceSide = sm.addEnum("SIDE_AT_SOURCE", PortConstraintsOptions.SIDE_VALUES, 0);
        final Setting targetSide = sm.addEnum("SIDE_AT_TARGET", PortConstraintsOptions.SIDE_VALUES, 0);
        sm.addBool("SOURCE_PORT_FIXED", false);
        sm.addBool("TARGET_PORT_FIXED", false);
        sm.addEnum("SPHERE_OF_ACTION", PortConstraintsOptions.SPHERE_OF_ACTION_VALUES, 0);
        sm.addBool("REMOVE_ALL", false);
        final ConstraintSet cs = new ConstraintSet(sm);
        // Once REMOVE_ALL is true, every other option is disabled, because the removal path
        // returns before reading any of them.
        cs.enableOnValueEquals("REMOVE_ALL", Boolean.FALSE, "CONFIGURATION_METHOD");
        final Condition remove_all_false = cs.createConditionValueEquals("REMOVE_ALL", Boolean.FALSE);
        // The side pickers are enabled only for manual entry with REMOVE_ALL false, since the
        // sketch path never reads them.
        final Condition config_enter_side_active = cs.createConditionValueEquals("CONFIGURATION_METHOD", PortConstraintsOptions.CONFIGURATION_METHOD_VALUES[1]).and(remove_all_false);
        cs.enableOnCondition(config_enter_side_active, sourceSide);
        cs.enableOnCondition(config_enter_side_active, targetSide);
        cs.enableOnValueEquals("REMOVE_ALL", Boolean.FALSE, "SPHERE_OF_ACTION");
        cs.enableOnValueEquals("REMOVE_ALL", Boolean.FALSE, "SOURCE_PORT_FIXED");
        cs.enableOnValueEquals("REMOVE_ALL", Boolean.FALSE, "TARGET_PORT_FIXED");
        return sm;
    }
    
    @Override
    protected void applyLayout()
    {
        // This runs before the REMOVE_ALL check, so even a removal first sets this.graph and
        // fetches or creates both maps, which removePortMaps then detaches.
        this.initPortMaps();
        final SettingsModel sm = this.getSettings();
        if (sm.getBoolean("REMOVE_ALL"))
        {
            this.removePortMaps();
            return;
        }
        // These stay null unless the selected-nodes branch runs; a non-null value later signals
        // that the wrappers must be undone.
        NodeMap tmpSrcPorts = null;
        NodeMap tmpTgtPorts = null;
        final String sphereOfAction = sm.getString("SPHERE_OF_ACTION");
        EdgeCursor ec;
        if (sphereOfAction.equals("ALL"))
        {
            ec = this.graph.allEdges();
        }
        else if (sphereOfAction.equals("SELECTED_EDGES"))
        {
            ec = this.graph.selectedEdges();
        }
        else
        {
            // temporarily wrap the port maps so only edges at selected nodes are written
            tmpSrcPorts = this.sourcePortMap;
            tmpTgtPorts = this.targetPortMap;
            this.sourcePortMap = new ConditionalPairConsumer(this.sourcePortMap, SelectionFilters.of(GraphElements.selectedNodesOf(this.graph)));
            this.targetPortMap = new ConditionalPairConsumer(this.targetPortMap, SelectionFilters.from(GraphElements.selectedNodesOf(this.graph)));
            // Every edge is visited in this branch, so the wrappers rather than the cursor limit
            // which entries change; any scope value other than ALL or SELECTED_EDGES ends up here.
            ec = this.graph.allEdges();
        }
        final String configurationMethod = sm.getString("CONFIGURATION_METHOD");
        final boolean fixSourcePort = sm.getBoolean("SOURCE_PORT_FIXED");
        final boolean fixTargetPort = sm.getBoolean("TARGET_PORT_FIXED");
        // Any method value other than FROM_SKETCH takes the manual branch.
        if (configurationMethod.equals("FROM_SKETCH"))
        {
            this.applySketchPorts(this.graph, ec, this.sourcePortMap, fixSourcePort, this.targetPortMap, fixTargetPort);
        }
        else
        {
            // side flags: north 1, south 2, east 4, west 8, any side 0
            final byte[] s = new byte[2];
            final String[] sideSettings = { "SIDE_AT_SOURCE", "SIDE_AT_TARGET" };
            // Index 0 is the source end and index 1 the target end; for example SIDE_AT_SOURCE
            // EAST and SIDE_AT_TARGET ANYSIDE give s = {4, 0}.
            for (int i = 0; i < s.length; ++i)
            {
                final String value = sm.getString(sideSettings[i]);
                if (value.equals("NORTH"))
                {
                    s[i] = 1;
                }
                else if (value.equals("SOUTH"))
                {
                    s[i] = 2;
                }
                else if (value.equals("EAST"))
                {
                    s[i] = 4;
                }
                else if (value.equals("WEST"))
                {
                    s[i] = 8;
                }
                else
                {
                    // ANYSIDE and any unrecognised value both become 0.
                    s[i] = 0;
                }
            }
            this.applyPortSides(this.graph, ec, this.sourcePortMap, s[0], fixSourcePort, this.targetPortMap, s[1], fixTargetPort);
        }
        // Puts back the graph-registered maps so the fields never keep the wrappers after this
        // run.
        if (tmpSrcPorts != null)
        {
            this.sourcePortMap = tmpSrcPorts;
            this.targetPortMap = tmpTgtPorts;
        }
    }
    
    private void initPortMaps()
    {
        this.graph = this.getGraph();
        final DoubleColumn sourcePortsCandidate = this.graph.get(GraphKeys.SOURCE_PORTS);
        // An existing map is reused, so entries for edges outside the current scope persist from
        // earlier runs and only visited edges are overwritten.
        if (sourcePortsCandidate != null && sourcePortsCandidate instanceof NodeMap)
        {
            this.sourcePortMap = (NodeMap)sourcePortsCandidate;
        }
        else
        {
            // A new map is backed by a WeakHashMap, whose keys are weakly held, and is registered
            // so later lookups by key find it.
            this.sourcePortMap = IntTableFactory.create(new WeakHashMap<>());
            this.graph.put(GraphKeys.SOURCE_PORTS, this.sourcePortMap);
        }
        final DoubleColumn targetPortsCandidate = this.graph.get(GraphKeys.TARGET_PORTS);
        if (targetPortsCandidate != null && targetPortsCandidate instanceof NodeMap)
        {
            this.targetPortMap = (NodeMap)targetPortsCandidate;
        }
        else
        {
            this.targetPortMap = IntTableFactory.create(new WeakHashMap<>());
            this.graph.put(GraphKeys.TARGET_PORTS, this.targetPortMap);
        }
    }
    
    private void removePortMaps()
    {
        this.graph = this.getGraph();
        // Drops the key registrations first, then removes the map objects themselves and clears
        // the fields.
        if (this.graph.get(GraphKeys.SOURCE_PORTS) != null)
        {
            this.graph.remove(GraphKeys.SOURCE_PORTS);
        }
        if (this.graph.get(GraphKeys.TARGET_PORTS) != null)
        {
            this.graph.remove(GraphKeys.TARGET_PORTS);
        }
        if (this.sourcePortMap != null)
        {
            this.graph.remove(this.sourcePortMap);
            this.sourcePortMap = null;
        }
        if (this.targetPortMap != null)
        {
            this.graph.remove(this.targetPortMap);
            this.targetPortMap = null;
        }
    }
    
    private void applySketchPorts(final EdgeTable et, final EdgeCursor ec, final NodeMap sourcePorts, final boolean fixSourcePort, final NodeMap targetPorts, final boolean fixTargetPort)
    {
        // A new applier is created for each call and receives the possibly wrapped maps unchanged.
        new SketchPortApplier().apply(et, ec, sourcePorts, fixSourcePort, targetPorts, fixTargetPort);
    }
    
    private void applyPortSides(final EdgeTable et, final EdgeCursor ec, final NodeMap sourcePorts, final byte sourceSide, final boolean fixSourcePort, final NodeMap targetPorts, final byte targetSide, final boolean fixTargetPort)
    {
        // Reads the current edge before advancing; each visited edge gets one Bound in each map,
        // replacing any earlier entry, and every edge gets the same values, e.g. sourceSide 4 with
        // fixSourcePort true stores Bound.of(4, true) for every source end.
        while (ec.hasNext())
        {
            final Edge e = ec.current();
            sourcePorts.put(e, Bound.of(sourceSide, fixSourcePort));
            targetPorts.put(e, Bound.of(targetSide, fixTargetPort));
            ec.next();
        }
    }
}
