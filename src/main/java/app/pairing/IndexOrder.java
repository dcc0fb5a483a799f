/*
 * Comparator that orders edges by the rank stored at each edge's index in a shared array.
 */
package app.pairing;

import java.util.Comparator;

final class IndexOrder implements Comparator {
    final int[] ranks;

    IndexOrder(int[] ranks) {
        super();
        this.ranks = ranks;
    }

    public int compare(Object a, Object b) {
        int indexA = ranks[((app.reflect.Edge)a).getIndex()];
        int indexB = ranks[((app.reflect.Edge)b).getIndex()];
        // Only positive ranks are compared; a zero or negative rank on either side makes the pair
        // equal, e.g. ranks 3 and 0 give 0.
        return indexA > 0 && indexB > 0 ? app.util.Numbers.compare(indexA, indexB) : 0;
    }
}
