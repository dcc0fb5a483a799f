package app.graph.layout;

import app.graph.BasicFreeEdgeLabelModel;
import app.graph.BasicFreeNodeLabelModel;
import app.graph.ComponentLayouter;
import app.graph.EdgeTable;
import app.graph.GraphBounds;
import app.graph.Layouter;
import app.graph.SubGraph;
import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.FreeEdgeLabelModel;
import app.lookup.FreeNodeLabelModel;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A balloon layout of a breadth-first spanning tree, run on each component through the component
 * layouter. The root the policy chooses (0 a node with the fewest incoming edges, 1 the centre, 2
 * the weighted centre) keeps its place. Each node's children go around it in the wedge facing away
 * from its parent (the root wedge for the root), each sharing the wedge in proportion to the angle
 * it needs, at the shortest distance at which they fit times (2 - compactness factor), and at
 * least the minimal edge length. Subtrees lie in circles around their roots, which stay apart; with
 * overlaps allowed only the children's own boxes are kept apart. Interleaved, every other child
 * goes on an outer ring and each needs half the largest angle. From the sketch, children keep the
 * drawing's cyclic order, and an only child its direction unless chains are straightened. Edges
 * are straight; appended stages run afterwards, a {@link TreeReductionStage} given the tree edges.
 * Selection only lays out the selected part, centred where it was. Node labels widen a node when
 * considered or integrated. Integrated labels of free models go beside their node (leaves' on the
 * ray from the parent with labeling policy 1, to the right otherwise) or beside their edge's middle;
 * edges aren't lengthened for labels.
 */
public class BalloonLayouter implements Layouter
{
	/** Half the free space kept between two nodes. */
	private static final double SPACE = 5;

	private final ComponentLayouter components = new ComponentLayouter(new Layouter()
	{
		public boolean canLayout(EdgeTable graph)
		{
			return true;
		}

		public void doLayout(EdgeTable graph)
		{
			layoutTree(graph);
		}
	});
	private final List stages = new ArrayList();
	private final Set treeEdges = new HashSet();
	private byte rootNodePolicy;
	private int preferredChildWedge = 340;
	private int preferredRootWedge = 360;
	private int minimalEdgeLength = 40;
	private double compactnessFactor = 0.5;
	private boolean allowOverlaps;
	private boolean fromSketchModeEnabled;
	private byte interleavedMode;
	private boolean chainStraighteningModeEnabled;
	private boolean selectionOnly;
	private boolean considerNodeLabelsEnabled;
	private boolean integratedNodeLabeling;
	private boolean integratedEdgeLabeling;
	private byte nodeLabelingPolicy;

	public Layouter getComponentLayouter()
	{
		return components;
	}

	/** Adds a layouter run on the laid-out graph after the balloon layout. */
	public void appendStage(Layouter stage)
	{
		stages.add(stage);
	}

	public void setRootNodePolicy(byte rootNodePolicy)
	{
		this.rootNodePolicy = rootNodePolicy;
	}

	public int getPreferredChildWedge()
	{
		return preferredChildWedge;
	}

	public void setPreferredChildWedge(int degrees)
	{
		preferredChildWedge = degrees;
	}

	public int getPreferredRootWedge()
	{
		return preferredRootWedge;
	}

	public void setPreferredRootWedge(int degrees)
	{
		preferredRootWedge = degrees;
	}

	public int getMinimalEdgeLength()
	{
		return minimalEdgeLength;
	}

	public void setMinimalEdgeLength(int length)
	{
		minimalEdgeLength = length;
	}

	public double getCompactnessFactor()
	{
		return compactnessFactor;
	}

	public void setCompactnessFactor(double factor)
	{
		compactnessFactor = factor;
	}

	public boolean isAllowOverlaps()
	{
		return allowOverlaps;
	}

	public void setAllowOverlaps(boolean allow)
	{
		allowOverlaps = allow;
	}

	public boolean isFromSketchModeEnabled()
	{
		return fromSketchModeEnabled;
	}

	public void setFromSketchModeEnabled(boolean enabled)
	{
		fromSketchModeEnabled = enabled;
	}

	public byte getInterleavedMode()
	{
		return interleavedMode;
	}

	/** 1 places children interleaved; any other mode on one ring. */
	public void setInterleavedMode(byte mode)
	{
		interleavedMode = mode;
	}

	public boolean isChainStraighteningModeEnabled()
	{
		return chainStraighteningModeEnabled;
	}

	public void setChainStraighteningModeEnabled(boolean enabled)
	{
		chainStraighteningModeEnabled = enabled;
	}

	public void setSelectionOnly(boolean selectionOnly)
	{
		this.selectionOnly = selectionOnly;
	}

	public void setConsiderNodeLabelsEnabled(boolean enabled)
	{
		considerNodeLabelsEnabled = enabled;
	}

	public void setIntegratedNodeLabeling(boolean enabled)
	{
		integratedNodeLabeling = enabled;
	}

	public void setIntegratedEdgeLabeling(boolean enabled)
	{
		integratedEdgeLabeling = enabled;
	}

	/** 1 places leaf labels on the ray from the parent; any other policy to the right of the node. */
	public void setNodeLabelingPolicy(byte policy)
	{
		nodeLabelingPolicy = policy;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		EdgeTable part = graph;
		if (selectionOnly)
		{
			Set nodes = new LinkedHashSet();
			for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
			{
				if (graph.getNodeRealizer(nc.current()).isSelected())
				{
					nodes.add(nc.current());
				}
			}
			List edges = new ArrayList();
			for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
			{
				if (nodes.contains(ec.edge().source()) && nodes.contains(ec.edge().target()))
				{
					edges.add(ec.edge());
				}
			}
			part = new SubGraph(graph, nodes, edges);
		}
		Rectangle2D before = GraphBounds.of(part, part.nodes());
		treeEdges.clear();
		components.doLayout(part);
		if (selectionOnly)
		{
			Rectangle2D after = GraphBounds.of(part, part.nodes());
			for (Cursor nc = part.nodes(); nc.ok(); nc.next())
			{
				NodeRealizer r = part.getNodeRealizer(nc.current());
				r.setLocation(r.getX() + before.getCenterX() - after.getCenterX(), r.getY() + before.getCenterY() - after.getCenterY());
			}
		}
		for (int i = 0; i < stages.size(); i++)
		{
			Object stage = stages.get(i);
			if (stage instanceof TreeReductionStage)
			{
				((TreeReductionStage) stage).treeEdges = treeEdges;
			}
			((Layouter) stage).doLayout(part);
		}
	}

	/** Lays out one connected component. */
	private void layoutTree(EdgeTable g)
	{
		Map adjacency = Trees.adjacency(g);
		if (adjacency.isEmpty())
		{
			return;
		}
		Node root = Trees.root(g, adjacency, rootNodePolicy);
		LinkedHashMap tree = Trees.bfs(adjacency, root);
		List order = new ArrayList(tree.keySet());
		Map children = new HashMap();
		Map radius = new HashMap();
		Map sketch = new HashMap();
		sketch.put(root, Math.PI / 2);
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			children.put(n, new ArrayList());
			radius.put(n, Trees.radius(g, (Node) n, considerNodeLabelsEnabled) + SPACE + labelRoom(g, n));
			Edge e = (Edge) tree.get(n);
			if (e != null)
			{
				Node p = Trees.opposite(e, (Node) n);
				((List) children.get(p)).add(n);
				sketch.put(n, Math.atan2(g.centerY((Node) n) - g.centerY(p), g.centerX((Node) n) - g.centerX(p)));
				treeEdges.add(e);
			}
		}

		// bottom-up: the edge length each child needs, its angle in the wedge, the subtree circles
		Map extent = new HashMap();
		Map length = new HashMap();
		Map offset = new HashMap();
		Map room = allowOverlaps ? radius : extent;
		for (int i = order.size() - 1; i >= 0; i--)
		{
			Object n = order.get(i);
			List kids = (List) children.get(n);
			double r = (Double) radius.get(n);
			double wedge = wedge(n == root);
			double back = (Double) sketch.get(n) + Math.PI;
			if (fromSketchModeEnabled)
			{
				kids.sort(new Comparator()
				{
					public int compare(Object a, Object b)
					{
						return Double.compare(Trees.turn((Double) sketch.get(a) - back), Trees.turn((Double) sketch.get(b) - back));
					}
				});
			}
			double fit = r, low, ring = 0;
			for (int j = 0; j < kids.size(); j++)
			{
				Object k = kids.get(j);
				fit = Math.max(fit, r + (Double) room.get(k));
				ring = Math.max(ring, 2 * (Double) room.get(k));
			}
			for (low = fit; need(kids, room, fit) > wedge; fit *= 2)
			{
				low = fit;
			}
			for (int j = 0; j < 40 && fit > low; j++)
			{
				double mid = (low + fit) / 2;
				if (need(kids, room, mid) > wedge)
				{
					low = mid;
				}
				else
				{
					fit = mid;
				}
			}
			double edge = Math.max(minimalEdgeLength, fit * (2 - compactnessFactor));
			double[] a = angles(kids, room, edge);
			double total = sum(a), at = 0, far = r;
			for (int j = 0; j < kids.size(); j++)
			{
				Object k = kids.get(j);
				double l = edge + (interleaved(kids) && j % 2 == 1 ? ring : 0);
				offset.put(k, (at + a[j] / 2) * wedge / total);
				length.put(k, l);
				at += a[j];
				far = Math.max(far, l + (Double) extent.get(k));
			}
			extent.put(n, far);
		}

		// top-down: each child at its length and angle from its parent
		Map direction = new HashMap();
		direction.put(root, Math.PI / 2);
		for (int i = 0; i < order.size(); i++)
		{
			Object n = order.get(i);
			List kids = (List) children.get(n);
			double dir = (Double) direction.get(n);
			double wedge = wedge(n == root);
			for (int j = 0; j < kids.size(); j++)
			{
				Object k = kids.get(j);
				double angle = dir - wedge / 2 + (Double) offset.get(k);
				if (kids.size() == 1 && fromSketchModeEnabled && !chainStraighteningModeEnabled)
				{
					double turn = Trees.turn((Double) sketch.get(k) - (Double) sketch.get(n) + Math.PI) - Math.PI;
					angle = dir + Math.max(-wedge / 2, Math.min(wedge / 2, turn));
				}
				double l = (Double) length.get(k);
				g.getNodeRealizer(k).setCenter(g.centerX((Node) n) + l * Math.cos(angle), g.centerY((Node) n) + l * Math.sin(angle));
				direction.put(k, angle);
			}
		}
		for (EdgeCursor ec = g.edges(); ec.ok(); ec.next())
		{
			Trees.straighten(g, ec.edge());
		}
		placeLabels(g, children, direction);
	}

	private double wedge(boolean root)
	{
		return Math.toRadians(root ? preferredRootWedge : preferredChildWedge);
	}

	private boolean interleaved(List kids)
	{
		return interleavedMode == 1 && kids.size() > 2;
	}

	/** The angles the children need at the length, each seen as a circle; interleaved, half the largest each and a free slot after an odd number. */
	private double[] angles(List kids, Map room, double length)
	{
		double[] a = new double[kids.size() + 1];
		double max = 0;
		for (int j = 0; j < kids.size(); j++)
		{
			a[j] = 2 * Math.asin(Math.min(1, (Double) room.get(kids.get(j)) / length));
			max = Math.max(max, a[j]);
		}
		if (interleaved(kids))
		{
			Arrays.fill(a, max / 2);
			a[kids.size()] = kids.size() % 2 * max / 2;
		}
		return a;
	}

	private double need(List kids, Map room, double length)
	{
		return sum(angles(kids, room, length));
	}

	private static double sum(double[] a)
	{
		double sum = 0;
		for (int j = 0; j < a.length; j++)
		{
			sum += a[j];
		}
		return sum;
	}

	/** The room integrated labels take beside a node: the largest label diagonal. */
	private double labelRoom(EdgeTable g, Object node)
	{
		NodeRealizer r = g.getNodeRealizer(node);
		double room = 0;
		for (int i = 0; integratedNodeLabeling && i < r.labelCount(); i++)
		{
			Rectangle2D box = r.getLabel(i).getBox();
			room = Math.max(room, Math.hypot(box.getWidth(), box.getHeight()));
		}
		return room;
	}

	private void placeLabels(EdgeTable g, Map children, Map direction)
	{
		for (Iterator it = children.keySet().iterator(); it.hasNext();)
		{
			Object n = it.next();
			NodeRealizer r = g.getNodeRealizer(n);
			for (int i = 0; integratedNodeLabeling && i < r.labelCount(); i++)
			{
				NodeLabel label = r.getLabel(i);
				Rectangle2D box = label.getBox();
				boolean ray = nodeLabelingPolicy == 1;
				double d = ray ? (Math.hypot(r.getWidth(), r.getHeight()) + Math.hypot(box.getWidth(), box.getHeight())) / 2 + SPACE : (r.getWidth() + box.getWidth()) / 2 + SPACE;
				double dir = ray ? (Double) direction.get(n) : 0;
				if ((label.getLabelModel() instanceof FreeNodeLabelModel || label.getLabelModel() instanceof BasicFreeNodeLabelModel) && (!ray || ((List) children.get(n)).isEmpty()))
				{
					label.setLabelModel(label.getLabelModel(), new Point2D.Double(d * Math.cos(dir), d * Math.sin(dir)));
				}
			}
		}
		for (EdgeCursor ec = g.edges(); integratedEdgeLabeling && ec.ok(); ec.next())
		{
			Edge e = ec.edge();
			EdgeRealizer r = g.getEdgeRealizer(e);
			double dx = g.centerX(e.target()) - g.centerX(e.source()), dy = g.centerY(e.target()) - g.centerY(e.source());
			double length = Math.max(1, Math.hypot(dx, dy));
			for (int i = 0; i < r.labelCount(); i++)
			{
				EdgeLabel label = r.getLabel(i);
				Rectangle2D box = label.getBox();
				double d = Math.hypot(box.getWidth(), box.getHeight()) / 2 + SPACE;
				if (label.getLabelModel() instanceof FreeEdgeLabelModel || label.getLabelModel() instanceof BasicFreeEdgeLabelModel)
				{
					label.setLabelModel(label.getLabelModel(), new Point2D.Double(-dy / length * d, dx / length * d));
				}
			}
		}
	}
}
