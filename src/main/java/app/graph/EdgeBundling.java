package app.graph;

import app.lookup.EdgeRealizer;
import app.reflect.Edge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Draws edges as curves pulled together. Each edge is cut into equal segments between the centres
 * of its nodes; each inner point moves towards the mean of the matching points of all the edges
 * (taken from the nearer end), weighted by a Gaussian of their distance whose width is a third of
 * the mean edge length. It moves by the bundling strength, fully at the middle of the edge and
 * less towards its ends, so the edges leave their nodes straight.
 */
public class EdgeBundling
{
	private static final int SEGMENTS = 8;

	private EdgeBundleDescriptor descriptor;
	private double strength = 0.99;

	public void setDefaultBundleDescriptor(EdgeBundleDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	public void setParams(BundleParams params)
	{
		setDefaultBundleDescriptor(params);
	}

	public void setBundlingStrength(double strength)
	{
		this.strength = strength;
	}

	public void setStrength(double strength)
	{
		setBundlingStrength(strength);
	}

	/** Bundles the edges, self-loops aside, when the default descriptor is bundled; bends them anew. */
	public void bundle(EdgeTable graph, Collection edges)
	{
		if (descriptor == null || !descriptor.isBundled())
		{
			return;
		}
		List list = new ArrayList();
		for (Iterator it = edges.iterator(); it.hasNext();)
		{
			Object e = it.next();
			if (((Edge) e).isReal())
			{
				list.add(e);
			}
		}
		int n = list.size();
		double[][] x = new double[n][SEGMENTS + 1];
		double[][] y = new double[n][SEGMENTS + 1];
		double sigma = 1;
		for (int i = 0; i < n; i++)
		{
			Edge e = (Edge) list.get(i);
			double sx = graph.centerX(e.source()), sy = graph.centerY(e.source());
			double tx = graph.centerX(e.target()), ty = graph.centerY(e.target());
			for (int j = 0; j <= SEGMENTS; j++)
			{
				x[i][j] = sx + (tx - sx) * j / SEGMENTS;
				y[i][j] = sy + (ty - sy) * j / SEGMENTS;
			}
			sigma += Math.hypot(tx - sx, ty - sy) / n / 3;
		}
		for (int i = 0; i < n; i++)
		{
			EdgeRealizer r = graph.getEdgeRealizer((Edge) list.get(i));
			r.clearBends();
			for (int j = 1; j < SEGMENTS; j++)
			{
				double mx = 0, my = 0, sum = 0;
				for (int k = 0; k < n; k++)
				{
					boolean along = Math.hypot(x[i][0] - x[k][0], y[i][0] - y[k][0]) + Math.hypot(x[i][SEGMENTS] - x[k][SEGMENTS], y[i][SEGMENTS] - y[k][SEGMENTS])
							<= Math.hypot(x[i][0] - x[k][SEGMENTS], y[i][0] - y[k][SEGMENTS]) + Math.hypot(x[i][SEGMENTS] - x[k][0], y[i][SEGMENTS] - y[k][0]);
					int m = along ? j : SEGMENTS - j;
					double d = Math.hypot(x[k][m] - x[i][j], y[k][m] - y[i][j]);
					double w = Math.exp(-d * d / (2 * sigma * sigma));
					mx += w * x[k][m];
					my += w * y[k][m];
					sum += w;
				}
				double pull = strength * Math.sin(Math.PI * j / SEGMENTS);
				r.addBend(x[i][j] + pull * (mx / sum - x[i][j]), y[i][j] + pull * (my / sum - y[i][j]));
			}
		}
	}
}
