package app.base;

import app.util.BoolProvider;

/**
 * A data provider that answers {@link #get}.
 */
public abstract class Lookup extends BoolProvider {
}
