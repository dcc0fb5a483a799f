package app.graph.route.orthogonal;

import app.graph.route.RouterTest;
import app.lookup.Graph2D;
import org.junit.jupiter.api.Test;

class OrthogonalEdgeRouterTest
{
	@Test
	void routesTheEdgesMarkedUnderItsSelectionKey()
	{
		OrthogonalEdgeRouter router = new OrthogonalEdgeRouter();
		router.setSphereOfAction((byte) 2);
		Graph2D g = new Graph2D();
		RouterTest.run(router, g, RouterTest.graph(g, router.getSelectionKey()), true);
	}
}
