package app.lookup;

import java.util.ArrayList;

import app.util.Numbers;

/**
 * Representation of a set of nodes with the same size.
 */
final class SizeBucket implements Comparable {
    
    /**
     * The node list starts empty.
     */
    SizeBucket(final double size) {
        this.size = size;
    }
    
    /**
     * Compare by size
     */
    public int compareTo(final Object o) {
        // Ordered by size alone; buckets of equal size compare as 0 whatever their nodes.
        return Numbers.compare(size, ((SizeBucket) o).size);
    }
    
    public String toString() {
        return new StringBuffer().append("Entry{nodes=").append(nodes).
                append(", size=").append(size)
                .append('}').toString();
    }
    
    /**
     * List of nodes
     */
    final ArrayList nodes = new ArrayList();
    
    /**
     * The size of this bucket
     */
    final double size;
    
}
