/*
 * A filter whose accept returns true for every value, null included.
 */
package app.graph.route;

import app.util.Filter;

class AcceptAll implements Filter
{
	AcceptAll()
	{}

	public boolean accept(Object valName)
	{
		return true;
	}
}
