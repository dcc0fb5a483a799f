package app.graph.select;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.lookup.EdgeLabel;
import app.lookup.EdgeRealizer;
import app.lookup.NodeLabel;
import app.lookup.NodeRealizer;
import app.reflect.Cursor;
import app.reflect.DoubleColumn;
import app.reflect.EdgeCursor;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the labels marked under its key (every label when nothing is registered there), one after
 * the other, each at the free spot nearest its anchor: clear of the node boxes (but for a node
 * label's own node) and of the labels placed or kept. With retainNodes, node labels keep their
 * places and only edge labels move. A compact placement looks in steps of 2, otherwise in steps of
 * the label's height, so labels stand further apart. A label with no free spot within 50 steps
 * stays where it is. The mode is ignored: every mode places labels this way.
 */
public class SelectionLayouter implements Layouter
{
	private static final int[] DX = {1, -1, 0, 0, 1, 1, -1, -1};
	private static final int[] DY = {0, 0, 1, -1, 1, -1, 1, -1};

	private Object key;
	private boolean retainNodes;
	private boolean compact;

	public void setMode(byte mode)
	{
	}

	public void setRetainNodes(boolean retainNodes)
	{
		this.retainNodes = retainNodes;
	}

	public void setCompact(boolean compact)
	{
		this.compact = compact;
	}

	public void setKey(Object key)
	{
		this.key = key;
	}

	public boolean canLayout(EdgeTable graph)
	{
		return true;
	}

	public void doLayout(EdgeTable graph)
	{
		DoubleColumn marks = graph.get(key);
		List nodes = new ArrayList();
		List kept = new ArrayList();
		List labels = new ArrayList();
		for (Cursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			NodeRealizer r = graph.getNodeRealizer(nc.node());
			Rectangle2D box = new Rectangle2D.Double(r.x(), r.y(), r.width(), r.height());
			nodes.add(box);
			for (int i = 0; i < r.labelCount(); i++)
			{
				NodeLabel label = r.getLabel(i);
				if (!retainNodes && (marks == null || marks.getBool(label)))
				{
					labels.add(new Object[] {label, box});
				}
				else
				{
					kept.add(label.getBox());
				}
			}
		}
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			EdgeRealizer r = graph.getEdgeRealizer(ec.edge());
			for (int i = 0; i < r.labelCount(); i++)
			{
				EdgeLabel label = r.getLabel(i);
				if (marks == null || marks.getBool(label))
				{
					labels.add(new Object[] {label, null});
				}
				else
				{
					kept.add(label.getBox());
				}
			}
		}
		for (int i = 0; i < labels.size(); i++)
		{
			Object[] entry = (Object[]) labels.get(i);
			kept.add(place(entry[0], entry[1], nodes, kept));
		}
	}

	/** Moves the label to the free spot nearest its anchor, looking on rings of growing size. */
	private Rectangle2D place(Object label, Object own, List nodes, List kept)
	{
		Rectangle2D before = box(label);
		offset(label, 0, 0);
		Rectangle2D anchored = box(label);
		double step = compact ? 2 : anchored.getHeight();
		for (int ring = 0; ring <= 50; ring++)
		{
			for (int k = 0; k < (ring == 0 ? 1 : 8); k++)
			{
				offset(label, DX[k] * ring * step, DY[k] * ring * step);
				Rectangle2D box = box(label);
				if (free(box, nodes, own) && free(box, kept, null))
				{
					return box;
				}
			}
		}
		offset(label, before.getCenterX() - anchored.getCenterX(), before.getCenterY() - anchored.getCenterY());
		return before;
	}

	private static boolean free(Rectangle2D box, List others, Object own)
	{
		for (int i = 0; i < others.size(); i++)
		{
			if (others.get(i) != own && box.intersects((Rectangle2D) others.get(i)))
			{
				return false;
			}
		}
		return true;
	}

	private static Rectangle2D box(Object label)
	{
		return label instanceof NodeLabel ? ((NodeLabel) label).getBox() : ((EdgeLabel) label).getBox();
	}

	private static void offset(Object label, double dx, double dy)
	{
		Point2D offset = new Point2D.Double(dx, dy);
		if (label instanceof NodeLabel)
		{
			((NodeLabel) label).setLabelModel(((NodeLabel) label).getLabelModel(), offset);
		}
		else
		{
			((EdgeLabel) label).setLabelModel(((EdgeLabel) label).getLabelModel(), offset);
		}
	}
}
