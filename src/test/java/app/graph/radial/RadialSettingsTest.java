package app.graph.radial;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

class RadialSettingsTest
{
	@Test
	void putsEachLayerOnItsCircle()
	{
		Graph2D g = new Graph2D();
		Node[] n = new Node[10];
		for (int i = 0; i < n.length; i++)
		{
			n[i] = g.createNode();
			if (i > 0)
			{
				g.createEdge(n[i < 4 ? 0 : (i - 2) / 2], n[i]);
			}
		}
		Edge across = g.createEdge(n[1], n[2]);
		RadialSettings radial = new RadialSettings();
		radial.setMinLayerDistance(50);
		radial.doLayout(g);
		double[] d = new double[n.length];
		for (int i = 1; i < n.length; i++)
		{
			d[i] = Math.hypot(g.centerX(n[i]) - g.centerX(n[0]), g.centerY(n[i]) - g.centerY(n[0]));
			assertEquals(d[i < 4 ? 1 : 4], d[i], 1e-6);
		}
		assertTrue(d[4] - d[1] >= 50);
		assertEquals(0, g.getEdgeRealizer(across).bendCount());

		radial.setEdgeRouting((byte) 5);
		radial.setChildSpacing(10);
		radial.doLayout(g);
		int fine = g.getEdgeRealizer(across).bendCount();
		radial.setChildSpacing(40);
		radial.doLayout(g);
		assertTrue(fine > g.getEdgeRealizer(across).bendCount() && g.getEdgeRealizer(across).bendCount() > 0);
	}
}
