package app.graph.random;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.reflect.Cursor;
import app.reflect.Node;
import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class RandomCoreTest
{
	@Test
	void placesInsideTheViewportBySeed()
	{
		Graph2D g = new Graph2D();
		Node a = g.createNode();
		g.createEdge(a, g.createNode());
		g.createNode();
		RandomCore random = new RandomCore();
		random.setViewport(new Rectangle(100, 200, 300, 150));
		random.setSeed(7);
		random.doLayout(g);
		for (Cursor nc = g.nodes(); nc.ok(); nc.next())
		{
			assertTrue(new Rectangle(100, 200, 300, 150).contains(g.x(nc.node()), g.y(nc.node()), 30, 30));
		}
		double x = g.x(a);
		random.doLayout(g);
		assertEquals(x, g.x(a));
		random.setSeed(8);
		random.doLayout(g);
		assertNotEquals(x, g.x(a));
	}
}
