/*
 * Sets up and runs a balloon tree layout from user options. createDefaultSettings builds a
 * two-section option handler (general and labeling), taking most defaults from a throwaway
 * BalloonLayouter. configureLayout then reads those options, copies them onto a new layouter in
 * applyLayoutOptions, converts label models on the current graph where the chosen labeling needs
 * it, and launches the layouter. Edges left out of the tree are handled by a TreeReductionStage
 * appended to the layouter, whose router depends on the routing-style option.
 */
package app.layout2;

import app.graph.BasicFreeEdgeLabelModel;
import app.graph.BasicFreeNodeLabelModel;
import app.graph.ComponentLayouter;
import app.graph.EdgeBundleDescriptor;
import app.graph.EdgeBundling;
import app.graph.EdgeLabelModel;
import app.graph.NodeLabelModel;
import app.graph.layout.BalloonLayouter;
import app.graph.layout.TreeReductionStage;
import app.graph.route.OrganicEdgeRouter;
import app.graph.route.orthogonal.OrthogonalEdgeRouter;
import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.FreeEdgeLabelModel;
import app.lookup.FreeNodeLabelModel;
import app.lookup.Graph2D;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.option.ConstraintManager;
import app.option.DoubleOptionItem;
import app.option.EnumOptionItem;
import app.option.OptionHandler;
import app.reflect.Cursor;
import app.reflect.EdgeCursor;

/**
 * The methods below pass option keys and values as string literals equal to these constants, so
 * renaming a constant alone does not change what the handler stores or reads.
 */
public class BalloonLayoutConfigurator extends AbstractEdgeRouter {
   protected static final String BALLOON_ALGORITHM = "BALLOON";
   protected static final String GENERAL_GROUP = "GENERAL";
   protected static final String ROOT_NODE_POLICY_KEY = "ROOT_NODE_POLICY";
   protected static final String DIRECTED_ROOT_OPTION = "DIRECTED_ROOT";
   protected static final String CENTER_ROOT_OPTION = "CENTER_ROOT";
   protected static final String WEIGHTED_CENTER_ROOT_OPTION = "WEIGHTED_CENTER_ROOT";
   protected static final String ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY = "ROUTING_STYLE_FOR_NON_TREE_EDGES";
   protected static final String ROUTE_ORGANIC_OPTION = "ROUTE_ORGANIC";
   protected static final String ROUTE_ORTHOGONAL_OPTION = "ROUTE_ORTHOGONAL";
   protected static final String ROUTE_STRAIGHTLINE_OPTION = "ROUTE_STRAIGHTLINE";
   protected static final String ROUTE_BUNDLED_OPTION = "ROUTE_BUNDLED";
   protected static final String ACT_ON_SELECTION_ONLY_KEY = "ACT_ON_SELECTION_ONLY";
   protected static final String PREFERRED_CHILD_WEDGE_KEY = "PREFERRED_CHILD_WEDGE";
   protected static final String PREFERRED_ROOT_WEDGE_KEY = "PREFERRED_ROOT_WEDGE";
   protected static final String MINIMAL_EDGE_LENGTH_KEY = "MINIMAL_EDGE_LENGTH";
   protected static final String COMPACTNESS_FACTOR_KEY = "COMPACTNESS_FACTOR";
   protected static final String ALLOW_OVERLAPS_KEY = "ALLOW_OVERLAPS";
   protected static final String FROM_SKETCH_KEY = "FROM_SKETCH";
   protected static final String PLACE_CHILDREN_INTERLEAVED_KEY = "PLACE_CHILDREN_INTERLEAVED";
   protected static final String STRAIGHTEN_CHAINS_KEY = "STRAIGHTEN_CHAINS";
   protected static final String EDGE_BUNDLING_STRENGTH_KEY = "EDGE_BUNDLING_STRENGTH";
   protected static final String LABELING_GROUP = "LABELING";
   protected static final String NODE_LABELING_STYLE_KEY = "NODE_LABELING_STYLE";
   protected static final String NODE_LABELING_STYLE_NONE_OPTION = "NODE_LABELING_STYLE_NONE";
   protected static final String NODE_LABELING_STYLE_HORIZONTAL_OPTION = "NODE_LABELING_STYLE_HORIZONTAL";
   protected static final String NODE_LABELING_STYLE_RAYLIKE_LEAVES_OPTION = "NODE_LABELING_STYLE_RAYLIKE_LEAVES";
   protected static final String NODE_LABELING_STYLE_CURRENT_POSITION_OPTION = "NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION";
   protected static final String INTEGRATED_EDGE_LABELING_KEY = "INTEGRATED_EDGE_LABELING";

   public BalloonLayoutConfigurator() {
      // The module name passed here is the same string as BALLOON_ALGORITHM.
      super("BALLOON");
      this.setPortIntersectionCalculatorEnabled(true);
   }

   protected OptionHandler createDefaultSettings() {
      OptionHandler options = new OptionHandler(this.getModuleName());
      // This layouter is only read for its default values and is not kept; configureLayout builds
      // its own.
      BalloonLayouter balloonLayouter = new BalloonLayouter();
      options.useSection("GENERAL");
      // Index 0 makes DIRECTED_ROOT the default root policy.
      options.addEnum("ROOT_NODE_POLICY", new String[]{"DIRECTED_ROOT", "CENTER_ROOT", "WEIGHTED_CENTER_ROOT"}, 0);
      // Index 0 makes ROUTE_ORGANIC the default style for non-tree edges; the item is kept so the
      // constraint below can watch it.
      EnumOptionItem routingStyle = options.addEnum("ROUTING_STYLE_FOR_NON_TREE_EDGES", new String[]{"ROUTE_ORGANIC", "ROUTE_ORTHOGONAL", "ROUTE_STRAIGHTLINE", "ROUTE_BUNDLED"}, 0);
      DoubleOptionItem bundlingStrength = options.addDouble("EDGE_BUNDLING_STRENGTH", 0.99, 0.0, 1.0);
      ConstraintManager dep = new ConstraintManager(options);
      // Bundling strength is editable only while the routing style equals ROUTE_BUNDLED;
      // applyLayoutOptions also reads it only in that branch.
      dep.setEnabledOnCondition(dep.createConditionValueEquals(routingStyle, "ROUTE_BUNDLED"), bundlingStrength);
      options.addBool("ACT_ON_SELECTION_ONLY", false);
      // Child wedge is limited to 1..359 degrees while the root wedge below may reach the full
      // 360.
      options.addInt("PREFERRED_CHILD_WEDGE", balloonLayouter.getPreferredChildWedge(), 1, 359);
      options.addInt("PREFERRED_ROOT_WEDGE", balloonLayouter.getPreferredRootWedge(), 1, 360);
      options.addInt("MINIMAL_EDGE_LENGTH", balloonLayouter.getMinimalEdgeLength(), 10, 400);
      options.addDouble("COMPACTNESS_FACTOR", balloonLayouter.getCompactnessFactor(), 0.1, 0.9);
      options.addBool("ALLOW_OVERLAPS", balloonLayouter.isAllowOverlaps());
      options.addBool("FROM_SKETCH", balloonLayouter.isFromSketchModeEnabled());
      // Stored as a boolean that is true when the layouter's interleaved mode is 1;
      // applyLayoutOptions writes it back as 1 or 0.
      options.addBool("PLACE_CHILDREN_INTERLEAVED", balloonLayouter.getInterleavedMode() == 1);
      options.addBool("STRAIGHTEN_CHAINS", balloonLayouter.isChainStraighteningModeEnabled());
      options.useSection("LABELING");
      options.addBool("INTEGRATED_EDGE_LABELING", true);
      // Index 3 makes NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION the default node labeling
      // style.
      options.addEnum("NODE_LABELING_STYLE", new String[]{"NODE_LABELING_STYLE_NONE", "NODE_LABELING_STYLE_HORIZONTAL", "NODE_LABELING_STYLE_RAYLIKE_LEAVES", "NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION"}, 3);
      return options;
   }

   protected void configureLayout() {
      // A fresh layouter each run means no setting from an earlier run carries over.
      BalloonLayouter balloonLayouter = new BalloonLayouter();
      OptionHandler options = this.getOptionHandler();
      this.applyLayoutOptions(balloonLayouter, options);
      // Label models are changed on the graph before launching, so the layouter sees the converted
      // labels.
      this.applyLabelingDecorators(this.getGraph2D(), options);
      this.launchLayouter(balloonLayouter);
   }

   private void applyLabelingDecorators(Graph2D graph, OptionHandler options) {
      if (options.getBool("INTEGRATED_EDGE_LABELING")) {
         this.clearEdgeLabelModels(graph);
      }

      // Only the ray-like leaves style converts node label models; the other styles leave them as
      // they are.
      if ("NODE_LABELING_STYLE_RAYLIKE_LEAVES".equals(options.getString("NODE_LABELING_STYLE"))) {
         this.clearNodeLabelModels(graph);
      }

   }

   protected void applyLayoutOptions(BalloonLayouter balloonLayouter, OptionHandler options) {
      boolean alternate = FlowFlags.alternate;
      ((ComponentLayouter) balloonLayouter.getComponentLayouter()).setStyle((byte)8);
      // With the flag unset, DIRECTED_ROOT gives policy 0, CENTER_ROOT gives 1 and any other value
      // gives 2. With the flag set, DIRECTED_ROOT falls through to the CENTER_ROOT test, fails it
      // and takes the else branch, so every choice ends at 2.
      rootPolicy: {
         if (options.get("ROOT_NODE_POLICY").equals("DIRECTED_ROOT")) {
            balloonLayouter.setRootNodePolicy((byte)0);
            if (!alternate) {
               break rootPolicy;
            }
         }

         if (options.get("ROOT_NODE_POLICY").equals("CENTER_ROOT")) {
            balloonLayouter.setRootNodePolicy((byte)1);
            if (alternate) {
               balloonLayouter.setRootNodePolicy((byte)2);
            }
         } else {
            balloonLayouter.setRootNodePolicy((byte)2);
         }
      }

      balloonLayouter.setPreferredChildWedge(options.getInt("PREFERRED_CHILD_WEDGE"));
      balloonLayouter.setPreferredRootWedge(options.getInt("PREFERRED_ROOT_WEDGE"));
      balloonLayouter.setMinimalEdgeLength(options.getInt("MINIMAL_EDGE_LENGTH"));
      balloonLayouter.setCompactnessFactor(options.getDouble("COMPACTNESS_FACTOR"));
      balloonLayouter.setAllowOverlaps(options.getBool("ALLOW_OVERLAPS"));
      balloonLayouter.setFromSketchModeEnabled(options.getBool("FROM_SKETCH"));
      // Integrated edge labeling ends up true only when the option is on and the flag is unset.
      if (options.getBool("INTEGRATED_EDGE_LABELING")) {
         balloonLayouter.setIntegratedEdgeLabeling(true);
         if (alternate) {
            balloonLayouter.setIntegratedEdgeLabeling(false);
         }
      } else {
         balloonLayouter.setIntegratedEdgeLabeling(false);
      }

      balloonLayouter.setChainStraighteningModeEnabled(options.getBool("STRAIGHTEN_CHAINS"));
      balloonLayouter.setInterleavedMode((byte)(options.getBool("PLACE_CHILDREN_INTERLEAVED") ? 1 : 0));
      // Both node label settings are reset first, so only the branch matching the chosen style
      // turns one on; NODE_LABELING_STYLE_NONE leaves both off.
      balloonLayouter.setIntegratedNodeLabeling(false);
      balloonLayouter.setConsiderNodeLabelsEnabled(false);
      String labelingStyle = options.getString("NODE_LABELING_STYLE");
      // Ray-like leaves gives integrated labeling with policy 1, consider-current-position enables
      // considering node labels, and horizontal gives integrated labeling with policy 2. When the
      // flag lets ray-like fall through, the later string tests fail, so the result is unchanged.
      nodeLabeling: {
         if ("NODE_LABELING_STYLE_RAYLIKE_LEAVES".equals(labelingStyle)) {
            balloonLayouter.setIntegratedNodeLabeling(true);
            balloonLayouter.setNodeLabelingPolicy((byte)1);
            if (!alternate) {
               break nodeLabeling;
            }
         }

         if ("NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION".equals(labelingStyle)) {
            balloonLayouter.setConsiderNodeLabelsEnabled(true);
            if (!alternate) {
               break nodeLabeling;
            }
         }

         if ("NODE_LABELING_STYLE_HORIZONTAL".equals(labelingStyle)) {
            balloonLayouter.setIntegratedNodeLabeling(true);
            balloonLayouter.setNodeLabelingPolicy((byte)2);
         }
      }

      // Selection-only is set before the stage is appended and before the routing branches, some
      // of which return early, so it applies whatever routing style is chosen.
      balloonLayouter.setSelectionOnly(options.getBool("ACT_ON_SELECTION_ONLY"));
      // The stage is appended before a router is picked; the branches below only configure this
      // already attached stage.
      TreeReductionStage routingSettings = new TreeReductionStage();
      balloonLayouter.appendStage(routingSettings);
      // The comparison starts from the literal, so a missing option value compares as false
      // instead of throwing.
      if ("ROUTE_ORGANIC".equals(options.get("ROUTING_STYLE_FOR_NON_TREE_EDGES"))) {
         routingSettings.setNonTreeEdgeRouter(new OrganicEdgeRouter());
         routingSettings.setNonTreeEdgeSelectionKey(OrganicEdgeRouter.ROUTE_EDGE_KEY);
         if (!alternate) {
            // Without the flag each matching branch returns, so exactly one router is set for a
            // known style and none for an unknown one.
            return;
         }
      }

      if ("ROUTE_ORTHOGONAL".equals(options.get("ROUTING_STYLE_FOR_NON_TREE_EDGES"))) {
         OrthogonalEdgeRouter or = new OrthogonalEdgeRouter();
         or.setCrossingMinimization(true);
         or.setSphereOfAction((byte)2);
         // The selection key comes from the router itself, so the stage marks non-tree edges under
         // the key this router reads.
         routingSettings.setNonTreeEdgeSelectionKey(or.getSelectionKey());
         routingSettings.setNonTreeEdgeRouter(or);
         if (!alternate) {
            return;
         }
      }

      if ("ROUTE_STRAIGHTLINE".equals(options.get("ROUTING_STYLE_FOR_NON_TREE_EDGES"))) {
         routingSettings.setNonTreeEdgeRouter(routingSettings.createStraightLineRouter());
         if (!alternate) {
            return;
         }
      }

      // Bundled routing still uses straight-line routing; the bundling settings on the stage
      // change how those edges are drawn.
      if ("ROUTE_BUNDLED".equals(options.get("ROUTING_STYLE_FOR_NON_TREE_EDGES"))) {
         EdgeBundling bundling = routingSettings.getEdgeBundling();
         EdgeBundleDescriptor bundleDescriptor = new EdgeBundleDescriptor();
         // Marking the default descriptor as bundled makes every edge without its own descriptor
         // take part in bundling.
         bundleDescriptor.setBundled(true);
         bundling.setDefaultBundleDescriptor(bundleDescriptor);
         // The strength is whatever the user set within 0..1, 0.99 by default.
         bundling.setBundlingStrength(options.getDouble("EDGE_BUNDLING_STRENGTH"));
         routingSettings.setNonTreeEdgeRouter(routingSettings.createStraightLineRouter());
      }

   }

   private void clearEdgeLabelModels(Graph2D graph) {
      boolean alternate = FlowFlags.alternate;
      // Without the flag each label of each edge is visited, and any label whose model is not a
      // free edge model gets a FreeEdgeLabelModel with that model's default parameter.
      EdgeCursor ec = graph.edges();

      edges:
      while(ec.ok()) {
         EdgeRealizer ei = graph.getEdgeRealizer(ec.edge());

         for(int i = 0; i < ei.labelCount(); ++i) {
            EdgeLabel ed = ei.getLabel(i);
            boolean freeModel = isEdgeLabelModel(ed.getLabelModel());
            // alternate flow: revisit the current edge while its label already fits, otherwise stop
            if (alternate) {
               if (freeModel) {
                  continue edges;
               }
               return;
            }

            if (!freeModel) {
               FreeEdgeLabelModel model = new FreeEdgeLabelModel();
               // The default parameter is used because the previous model's parameter has no
               // meaning in the new model.
               ed.setLabelModel(model, model.getDefaultParameter());
            }
         }

         // The cursor advances only after all labels of the current edge are handled; with the
         // flag set the method returns after the first edge that has no labels.
         ec.next();
         if (alternate) {
            return;
         }
      }

   }

   /**
    * Both the basic and the full free model count as free, so labels already using either are left
    * untouched.
    */
   private static boolean isEdgeLabelModel(EdgeLabelModel model) {
      return model instanceof BasicFreeEdgeLabelModel || model instanceof FreeEdgeLabelModel;
   }

   private void clearNodeLabelModels(Graph2D graph) {
      boolean alternate = FlowFlags.alternate;
      // Mirrors clearEdgeLabelModels for node labels, giving non-free labels a FreeNodeLabelModel
      // with its default parameter.
      Cursor nc = graph.nodes();

      nodes:
      while(nc.ok()) {
         NodeRealizer nai = graph.getNodeRealizer(nc.node());

         for(int i = 0; i < nai.labelCount(); ++i) {
            NodeLabel nad = nai.getLabel(i);
            boolean freeModel = isNodeLabelModel(nad.getLabelModel());
            // alternate flow: revisit the current node while its label already fits, otherwise stop
            if (alternate) {
               if (freeModel) {
                  continue nodes;
               }
               return;
            }

            if (!freeModel) {
               FreeNodeLabelModel model = new FreeNodeLabelModel();
               nad.setLabelModel(model, model.getDefaultParameter());
            }
         }

         // With the flag set the method returns after the first node that has no labels, as in the
         // edge version.
         nc.next();
         if (alternate) {
            return;
         }
      }

   }

   /**
    * Labels with either free node model are treated as already converted and skipped.
    */
   private static boolean isNodeLabelModel(NodeLabelModel model) {
      return model instanceof BasicFreeNodeLabelModel || model instanceof FreeNodeLabelModel;
   }
}
