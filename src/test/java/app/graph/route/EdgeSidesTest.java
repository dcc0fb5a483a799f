package app.graph.route;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.Candidate;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.EdgeList;
import app.reflect.IntTable;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class EdgeSidesTest
{
	@Test
	void sidesVotesAndBalancing()
	{
		Graph2D g = new Graph2D();
		Node pivot = g.createNode(), east = g.createNode(), north = g.createNode();
		g.getNodeRealizer(east).setCenter(100, 0);
		g.getNodeRealizer(north).setCenter(0, -100);
		assertEquals(8, EdgeSides.sideOf(g, pivot, new Point(-20, -20)));
		assertEquals(1, EdgeSides.sideOf(g, pivot, new Point(0, -20)));
		assertEquals(15, EdgeSides.sideOf(g, pivot, new Point(5, 5)));
		assertEquals(15, EdgeSides.oppositeSide((byte) 15));

		Edge toEast = g.createEdge(pivot, east);
		EdgeList edges = new EdgeList();
		edges.add(toEast);
		edges.add(g.createEdge(pivot, east));
		edges.add(g.createEdge(pivot, north));
		assertEquals(4, EdgeSides.majoritySide(g, pivot, edges, true));

		// A target port on the east side votes for west; the tie with the east box keeps west.
		EdgeList one = new EdgeList();
		one.add(toEast);
		IntTable ports = new IntTable();
		ports.put(toEast, List.of(Candidate.ofSides(4)));
		g.put(Candidate.TARGET, ports);
		assertEquals(8, EdgeSides.dominantSide(g, pivot, one));

		assertEquals(List.of(6, 1), balanced(g, toEast, 7, 1));
		assertEquals(List.of(1, 14), balanced(g, toEast, 1, 255));
	}

	private static List balanced(Graph2D g, Edge e, int source, int target)
	{
		Collection s = new ArrayList(List.of(Candidate.ofSides(source)));
		Collection t = new ArrayList(List.of(Candidate.ofSides(target)));
		PortSides.balancePorts(g, e, s, t);
		return List.of(((Candidate) s.iterator().next()).sides(), ((Candidate) t.iterator().next()).sides());
	}
}
