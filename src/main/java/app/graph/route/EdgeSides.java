/*
 * Static geometry helpers that place points, paths and other nodes around a node's bounding box as
 * the side flags north, south, east or west, and choose a preferred side for routing edges. The
 * classifiers sideOf, clipSide and sideBetween read one point or path. majoritySide and
 * dominantSide instead vote over an edge list, using where the opposite nodes lie and, in
 * dominantSide, which sides their port candidates allow. sideRegion and nodesOnSide turn a chosen
 * side into the strip or the nodes beyond it, and ALL_SIDES stands for no single side.
 */
package app.graph.route;

import app.reflect.Arc;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.EdgeList;
import app.reflect.EdgeMap;
import app.reflect.DoubleColumn;
import app.reflect.Node;
import app.reflect.NodeList;
import app.graph.Candidate;
import app.graph.EdgeTable;
import app.graph.GraphBounds;
import app.graph.NodeBox;
import app.geom.Point;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

class EdgeSides
{
	// Side flags: 1 = north, 2 = south, 4 = east, 8 = west; all of them together mean "any side".
	private static final byte ALL_SIDES = 0b1111;

	/**
	 * Tests west, east, north, then south, so a point both left of and above the box reports west.
	 * For example, box (0,0,10,10) and point (-5,-5) give 8, and points inside or on the border
	 * give ALL_SIDES.
	 */
	public static byte sideOf(EdgeTable table, Node node, Point point)
	{
		NodeBox box = table.boxOf(node);
		double left = box.x();
		double top = box.y();
		double right = left + box.width();
		double bottom = top + box.height();
		if (point.x < left)
		{
			return 8;
		}
		if (point.x > right)
		{
			return 4;
		}
		if (point.y < top)
		{
			return 1;
		}
		if (point.y > bottom)
		{
			return 2;
		}
		return ALL_SIDES;
	}

	/**
	 * Takes the point's side relative to node, then places other's box relative to the point.
	 * North and south first test whether the box lies wholly left or right, then above or below;
	 * west and east test the vertical cases first. A case that matches nothing falls into the next
	 * case's tests, and ALL_SIDES results when other spans the point on both axes. For example,
	 * point (5,-5) north of box (0,0,10,10) with other at x 20..30 gives east, 4.
	 */
	public static byte clipSide(EdgeTable table, Node node, Point point, Node other)
	{
		NodeBox otherBox = table.boxOf(other);
		double left = otherBox.x();
		double top = otherBox.y();
		double right = left + otherBox.width();
		double bottom = top + otherBox.height();
		switch (sideOf(table, node, point))
		{
		case 1:
			if (left < point.x && right < point.x)
			{
				return 8;
			}
			if (left > point.x && right > point.x)
			{
				return 4;
			}
			if (bottom < point.y)
			{
				return 1;
			}
			if (top > point.y)
			{
				return 2;
			}
			// falls through
		case 2:
			if (left < point.x && right < point.x)
			{
				return 8;
			}
			if (left > point.x && right > point.x)
			{
				return 4;
			}
			if (bottom < point.y)
			{
				return 1;
			}
			if (top > point.y)
			{
				return 2;
			}
			// falls through
		case 8:
			if (top < point.y && bottom < point.y)
			{
				return 1;
			}
			if (top > point.y && bottom > point.y)
			{
				return 2;
			}
			if (right < point.x)
			{
				return 8;
			}
			if (left > point.x)
			{
				return 4;
			}
			// falls through
		case 4:
			if (top < point.y && bottom < point.y)
			{
				return 1;
			}
			if (top > point.y && bottom > point.y)
			{
				return 2;
			}
			if (right < point.x)
			{
				return 8;
			}
			if (left > point.x)
			{
				return 4;
			}
		}
		return ALL_SIDES;
	}

	/**
	 * Builds the strip between the source node and the bounds of dataNode on the given side,
	 * stretched to cover both across the other axis. For north, with the source top at y 100 and
	 * the nodes ending at y 40, the strip starts at 40 with height 60. Any other side value
	 * returns the zero frame.
	 */
	public static Rectangle2D sideRegion(EdgeTable tableLocal, Node srcNode, NodeList dataNode, byte rectResult)
	{
		Rectangle2D nodesBounds = GraphBounds.of(tableLocal, dataNode.cursor());
		Rectangle2D.Double region = new Rectangle2D.Double();
		switch (rectResult)
		{
		case 1:
			double x1 = Math.min(tableLocal.x(srcNode), nodesBounds.getX());
			double maxY = nodesBounds.getY() + nodesBounds.getHeight();
			region.setFrame(x1, maxY, Math.max(tableLocal.x(srcNode) + tableLocal.width(srcNode), nodesBounds.getX() + nodesBounds.getWidth())
					- x1, tableLocal.y(srcNode) - maxY);
			break;

		case 2:
			double regionX = Math.min(tableLocal.x(srcNode), nodesBounds.getX());
			double regionY = tableLocal.y(srcNode) + tableLocal.height(srcNode);
			region.setFrame(regionX, regionY, Math.max(tableLocal.x(srcNode) + tableLocal.width(srcNode), nodesBounds.getX() + nodesBounds.getWidth())
					- regionX, nodesBounds.getY() - regionY);
			break;

		case 8:
			regionX = nodesBounds.getX() + nodesBounds.getWidth();
			regionY = Math.min(nodesBounds.getY(), tableLocal.y(srcNode));
			region.setFrame(regionX, regionY, tableLocal.x(srcNode) - (nodesBounds.getX() + nodesBounds.getWidth()), Math.max(tableLocal.y(srcNode)
					+ tableLocal.height(srcNode), nodesBounds.getY() + nodesBounds.getHeight()) - regionY);
			break;

		case 4:
			regionX = tableLocal.x(srcNode) + tableLocal.width(srcNode);
			regionY = Math.min(nodesBounds.getY(), tableLocal.y(srcNode));
			region.setFrame(regionX, regionY, nodesBounds.getX() - regionX, Math.max(tableLocal.y(srcNode) + tableLocal.height(srcNode), nodesBounds.getY()
					+ nodesBounds.getHeight()) - regionY);
			break;
		}
		return region;
	}

	/**
	 * Keeps nodes whose boxes end at least distance beyond that side of the source; with the
	 * source top at 100 and distance 10, a northern node must end at y 90 or less. Other side
	 * values give an empty list.
	 */
	public static NodeList nodesOnSide(EdgeTable tableLocal, Node srcNode, NodeList dataNodes, byte rectResult, double distance)
	{
		NodeBox srcBox = tableLocal.boxOf(srcNode);
		double lx = srcBox.x();
		double ly = srcBox.y();
		double rx = lx + srcBox.width();
		double ry = ly + srcBox.height();
		NodeList nodesList = new NodeList();
		Cursor cursor = dataNodes.cursor();
		while (cursor.valid())
		{
			Node curNode = cursor.node();
			NodeBox thisBox = tableLocal.boxOf(curNode);
			switch (rectResult)
			{
			case 1:
				if (ly - distance >= thisBox.y() + thisBox.height())
				{
					nodesList.add(curNode);
				}
				break;

			case 2:
				if (ry + distance <= thisBox.y())
				{
					nodesList.add(curNode);
				}
				break;

			case 8:
				if (lx - distance >= thisBox.x() + thisBox.width())
				{
					nodesList.add(curNode);
				}
				break;

			case 4:
				if (rx + distance <= thisBox.x())
				{
					nodesList.add(curNode);
				}
				break;
			}
			cursor.advance();
		}
		return nodesList;
	}

	/**
	 * Counts where each opposite endpoint lies, the target when forwards is true, otherwise the
	 * source. A box up and to the left votes for both north and west, and one overlapping the
	 * pivot's span on both axes casts no vote.
	 */
	public static byte majoritySide(EdgeTable inTable, Node thePivot, EdgeList ofEdges, boolean forwards)
	{
		NodeBox nodeArea = inTable.boxOf(thePivot);
		double lx = nodeArea.x();
		double ly = nodeArea.y();
		double rx = lx + nodeArea.width();
		double ry = ly + nodeArea.height();
		// Indices 0 to 3 count north, south, west and east.
		double[] sideCounts = new double[4];
		byte side = 1;
		EdgeCursor cursor = ofEdges.cursor();
		for ( ;; 	)
		{
			if (!cursor.valid())
			{
				break;
			}
			NodeBox opposite = inTable.boxOf(forwards ? cursor.edge().target() : cursor.edge().source());
			if (opposite.y() + opposite.height() < ly)
			{
				sideCounts[0]++;
			}
			if (opposite.y() > ry)
			{
				sideCounts[1]++;
			}
			if (opposite.x() + opposite.width() < lx)
			{
				sideCounts[2]++;
			}
			if (opposite.x() > rx)
			{
				sideCounts[3]++;
			}
			cursor.advance();
		}
		// Strict comparisons keep the earlier of north, south, west, east on ties, and north is
		// returned when no vote was cast.
		double max = sideCounts[0];
		if (sideCounts[1] > max)
		{
			max = sideCounts[1];
			side = 2;
		}
		if (sideCounts[2] > max)
		{
			max = sideCounts[2];
			side = 8;
		}
		if (sideCounts[3] > max)
		{
			max = sideCounts[3];
			side = 4;
		}
		return side;
	}

	/**
	 * Returns the first non-fixed candidate in the edge's source or target ports, or the first
	 * candidate when all are fixed. It returns null when the column, the entry or the collection
	 * is missing or empty.
	 */
	private static Candidate findPort(Edge link, boolean atTarget, EdgeMap table)
	{
		DoubleColumn edgeData = table.column(atTarget ? Candidate.TARGET : Candidate.SOURCE);
		if (edgeData == null || edgeData.get(link) == null)
		{
			return null;
		}
		Collection portSet = (Collection) edgeData.get(link);
		if (portSet.isEmpty())
		{
			return null;
		}
		Candidate result = null;
		for (Iterator iter = portSet.iterator(); iter.hasNext(); )
		{
			Candidate part = (Candidate) iter.next();
			if (result == null)
			{
				result = part;
			}
			if (part.isFixed())
			{
				continue;
			}
			result = part;
			break;
		}
		return result;
	}

	/**
	 * A candidate open on all four sides states no preference, so it casts no vote.
	 */
	private static boolean hasAllSides(Candidate forPort)
	{
		return forPort.hasSide(4) && forPort.hasSide(8) && forPort.hasSide(1) && forPort.hasSide(2);
	}

	/**
	 * Adds three votes: the sides the first edge's source port allows, each target port's sides
	 * mirrored so that south adds to north, and where each target box lies. For example, one
	 * target above and one to the east score 1 each; their centers (5,-20) and (30,5) spread
	 * equally, so the half-points go to north and south and north wins with 1.5.
	 */
	public static byte dominantSide(EdgeTable basedOnTable, Node forArgument, EdgeList havingEdges)
	{
		NodeBox nodeArea = basedOnTable.boxOf(forArgument);
		double lx = nodeArea.x();
		double ly = nodeArea.y();
		double rx = lx + nodeArea.width();
		double ry = ly + nodeArea.height();
		double[] sideCounts = new double[4];
		byte side = 1;
		Candidate currentPort = findPort(havingEdges.first(), false, basedOnTable);
		if (currentPort != null && !hasAllSides(currentPort))
		{
			if (currentPort.hasSide(1))
			{
				sideCounts[0]++;
			}
			if (currentPort.hasSide(2))
			{
				sideCounts[1]++;
			}
			if (currentPort.hasSide(8))
			{
				sideCounts[2]++;
			}
			if (currentPort.hasSide(4))
			{
				sideCounts[3]++;
			}
		}
		EdgeCursor cursor = havingEdges.cursor();
		for ( ;; )
		{
			while (cursor.valid())
			{
				Edge link = cursor.edge();
				currentPort = findPort(link, true, basedOnTable);
				if (currentPort != null && !hasAllSides(currentPort))
				{
					if (currentPort.hasSide(2))
					{
						sideCounts[0]++;
					}
					if (currentPort.hasSide(1))
					{
						sideCounts[1]++;
					}
					if (currentPort.hasSide(4))
					{
						sideCounts[2]++;
					}
					if (currentPort.hasSide(8))
					{
						sideCounts[3]++;
					}
				}
				NodeBox opposite = basedOnTable.boxOf(link.target());
				if (opposite.y() + opposite.height() < ly)
				{
					sideCounts[0]++;
				}
				if (opposite.y() > ry)
				{
					sideCounts[1]++;
				}
				if (opposite.x() + opposite.width() < lx)
				{
					sideCounts[2]++;
				}
				if (opposite.x() > rx)
				{
					sideCounts[3]++;
				}
				cursor.advance();
			}
			// Runs once; the half-points break ties toward west and east when targets spread
			// vertically, else toward north and south.
			if (spreadsVertically(basedOnTable, havingEdges))
			{
				sideCounts[2] += 0.5;
				sideCounts[3] += 0.5;
				break;
			}
			sideCounts[0] += 0.5;
			sideCounts[1] += 0.5;
			break;
		}
		double max = sideCounts[0];
		if (sideCounts[1] > max)
		{
			max = sideCounts[1];
			side = 2;
		}
		if (sideCounts[2] > max)
		{
			max = sideCounts[2];
			side = 8;
		}
		if (sideCounts[3] > max)
		{
			max = sideCounts[3];
			side = 4;
		}
		return side;
	}

	/**
	 * Compares the summed squared distances of target centers from their centroid along y and x.
	 * It returns false on equal sums and for an empty list, whose second loop adds nothing.
	 */
	static boolean spreadsVertically(EdgeTable basedOnTable, EdgeList havingEdges)
	{
		double centroidX = 0;
		double centroidY = 0;
		EdgeCursor cursor = havingEdges.cursor();
		while (cursor.valid())
		{
			Edge link = cursor.edge();
			centroidX += basedOnTable.centerX(link.target());
			centroidY += basedOnTable.centerY(link.target());
			cursor.advance();
		}
		centroidX /= havingEdges.size();
		centroidY /= havingEdges.size();
		double varianceX = 0;
		double varianceY = 0;
		cursor = havingEdges.cursor();
		while (cursor.valid())
		{
			double dx = centroidX - basedOnTable.centerX(cursor.edge().target());
			varianceX += dx * dx;
			double dy = centroidY - basedOnTable.centerY(cursor.edge().target());
			varianceY += dy * dy;
			cursor.advance();
		}
		return varianceY > varianceX;
	}

	/**
	 * Any value other than a single flag, ALL_SIDES included, maps to ALL_SIDES.
	 */
	public static byte oppositeSide(final byte side)
	{
		switch (side)
		{
		case 1:
			return 2;

		case 2:
			return 1;

		case 8:
			return 4;

		case 4:
			return 8;

		default:
			return ALL_SIDES;
		}
	}

	public static boolean sameX(Point x, Point y)
	{
		return x.x == y.x;
	}

	public static boolean sameY(Point x, Point y)
	{
		return x.y == y.y;
	}

	/**
	 * Only the first segment decides, so line needs two points. A vertical segment gives north or
	 * south by its first point's y against the node center; any other segment gives west or east
	 * by its first point's x.
	 */
	public static byte sideBetween(EdgeTable edgeTable, Node connectNode, Arc line)
	{
		Point first = (Point) line.get(0);
		Point second = (Point) line.get(1);
		if (first.x == second.x)
		{
			if (first.y < edgeTable.centerY(connectNode))
			{
				return 1;
			}
			return 2;
		}
		if (first.x < edgeTable.centerX(connectNode))
		{
			return 8;
		}
		return 4;
	}
}
