package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.Node;
import org.junit.jupiter.api.Test;

import java.util.List;

class EdgeBundlingTest
{
	@Test
	void pullsBundledEdgesTogether()
	{
		Graph2D g = new Graph2D();
		Node[] n = new Node[4];
		for (int i = 0; i < 4; i++)
		{
			n[i] = g.createNode();
			g.getNodeRealizer(n[i]).setCenter(i % 2 * 300, i / 2 * 40);
		}
		Edge top = g.createEdge(n[0], n[1]), bottom = g.createEdge(n[3], n[2]);
		EdgeBundling bundling = new EdgeBundling();
		bundling.bundle(g, List.of(top, bottom));
		assertEquals(0, g.getEdgeRealizer(top).bendCount());

		BundleParams params = new BundleParams();
		params.setEnabled(true);
		bundling.setParams(params);
		double[] gap = new double[2];
		for (int run = 0; run < 2; run++)
		{
			bundling.setStrength(run * 0.9);
			bundling.bundle(g, List.of(top, bottom));
			gap[run] = g.getEdgeRealizer(bottom).getBendAt(3).getY() - g.getEdgeRealizer(top).getBendAt(3).getY();
		}
		assertEquals(40, gap[0], 1e-9);
		assertTrue(gap[1] < 10);
	}
}
