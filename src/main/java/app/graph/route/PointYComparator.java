/*
 * Orders EdgePoints by the y of their source points; other element types fail the cast.
 */
package app.graph.route;

import app.util.Numbers;

import java.util.Comparator;

class PointYComparator implements Comparator
{
	PointYComparator(EdgeRouter router)
	{
		outer = router;
	}

	public int compare(Object one, Object other)
	{
		return Numbers.compare(((EdgePoints) one).source.y, ((EdgePoints) other).source.y);
	}

	private final EdgeRouter outer;
}
