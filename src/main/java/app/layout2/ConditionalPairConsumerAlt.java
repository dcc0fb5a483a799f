package app.layout2;

import app.reflect.DoubleColumn;
import app.reflect.NodeMap;
import app.util.BinaryProcedure;

class ConditionalPairConsumerAlt extends BinaryProcedure {

	NodeMap delegate;
	DoubleColumn filter;

	ConditionalPairConsumerAlt(NodeMap dc, DoubleColumn dc2) {
		delegate = dc;
		filter = dc2;
	}

	/**
	 * Stores b under a only when filter is true for a.
	 */
	public void accept(Object a, Object b) {
		if (filter.getBool(a))
			delegate.set(a, b);
	}
}
