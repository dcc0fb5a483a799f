package app.graph.route;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeTable;
import app.graph.Layouter;
import app.lookup.EdgeRealizer;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.IntTable;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

public class RouterTest
{
	/** a and b with c in the way; the first edge a-b is marked under the key, the second is not. */
	public static Edge[] graph(Graph2D g, Object key)
	{
		Node a = g.createNode(), b = g.createNode(), c = g.createNode();
		g.getNodeRealizer(a).setCenter(0, 0);
		g.getNodeRealizer(b).setCenter(200, 0);
		g.getNodeRealizer(c).setCenter(100, 5);
		Edge e = g.createEdge(a, b);
		IntTable marks = new IntTable();
		marks.put(e, true);
		g.put(key, marks);
		return new Edge[] {e, g.createEdge(a, b)};
	}

	/** The route's points; asserts that it misses c's box, axis-parallel when asked, and returns its bends. */
	static double[][] check(EdgeTable g, Edge e, boolean orthogonal)
	{
		EdgeRealizer r = g.getEdgeRealizer(e);
		double[][] p = new double[r.bendCount() + 2][];
		p[0] = new double[] {g.centerX(e.source()) + r.sourcePoint().x, g.centerY(e.source()) + r.sourcePoint().y};
		p[p.length - 1] = new double[] {g.centerX(e.target()) + r.targetPoint().x, g.centerY(e.target()) + r.targetPoint().y};
		for (int i = 0; i < r.bendCount(); i++)
		{
			p[i + 1] = new double[] {r.getBendAt(i).getX(), r.getBendAt(i).getY()};
		}
		Rectangle2D box = new Rectangle2D.Double(85, -10, 30, 30);
		for (int i = 1; i < p.length; i++)
		{
			assertFalse(box.intersectsLine(p[i - 1][0], p[i - 1][1], p[i][0], p[i][1]));
			assertTrue(!orthogonal || p[i - 1][0] == p[i][0] || p[i - 1][1] == p[i][1]);
		}
		return p;
	}

	public static void run(Layouter router, Graph2D g, Edge[] e, boolean orthogonal)
	{
		router.doLayout(g);
		assertTrue(check(g, e[0], orthogonal).length > 2);
		assertEquals(0, g.getEdgeRealizer(e[1]).bendCount());
		assertEquals(0, g.layoutOf(e[1]).sourcePoint().x);
	}

	@Test
	void channelRoutesMarkedEdgesAroundNodesUnlessCrossingIsCheap()
	{
		Graph2D g = new Graph2D();
		Edge[] e = graph(g, RoutingSettings.ROUTING_KEY);
		RoutingSettings settings = new RoutingSettings();
		run(settings, g, e, true);

		PatternPathRouter cheap = new PatternPathRouter();
		cheap.setNodeCrossingCost(0.1);
		settings.setAlgorithm(cheap);
		settings.doLayout(g);
		assertEquals(0, g.getEdgeRealizer(e[0]).bendCount());
	}

	@Test
	void gridPutsBendsOnTheGrid()
	{
		Graph2D g = new Graph2D();
		Edge[] e = graph(g, RoutingSettings.ROUTING_KEY);
		ShortestPathRouter router = new ShortestPathRouter();
		router.setActivateGrid(true);
		router.setGridSpacing(7);
		run(router, g, e, true);
		double[][] p = check(g, e[0], true);
		for (int i = 1; i < p.length - 1; i++)
		{
			assertEquals(0, p[i][0] % 7, 0);
			assertEquals(0, p[i][1] % 7, 0);
		}
	}

	@Test
	void organicRouterKeepsTheNodeDistance()
	{
		Graph2D g = new Graph2D();
		Edge[] e = graph(g, OrganicEdgeRouter.ROUTE_EDGE_KEY);
		OrganicEdgeRouter router = new OrganicEdgeRouter();
		run(router, g, e, false);
		assertEquals(-20, check(g, e[0], false)[1][1], 1e-5);
	}
}
