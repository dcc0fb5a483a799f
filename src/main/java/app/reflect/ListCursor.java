package app.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a snapshot of a collection, so the collection may change while it is walked.
 */
public class ListCursor implements Cursor {
    private final List items;
    private int index;

    public ListCursor(final Collection items) {
        this.items = new ArrayList(items);
    }

    public boolean ok() {
        return index < items.size();
    }

    public void next() {
        index++;
    }

    public Object current() {
        return items.get(index);
    }

    /**
     * A cursor over a snapshot of edges.
     */
    public static class Edges extends ListCursor implements EdgeCursor {
        public Edges(final Collection edges) {
            super(edges);
        }

        public Edge current() {
            return (Edge) super.current();
        }
    }
}
