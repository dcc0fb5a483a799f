package app.layout2;

import app.util.BoolProvider;

/**
 * Scope "all edges": true for every datum.
 */
class AlwaysTrueFilter extends BoolProvider {
    AlwaysTrueFilter(final FilterFactory outer) {
    }

    public boolean getBool(final Object datum) {
        return true;
    }
}
