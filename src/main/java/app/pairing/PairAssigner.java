/*
 * Builds bounds for table edges whose source sits in a later node list than its target, where
 * neither endpoint's edge has code 17. assignPairs first maps each element to its list index, then
 * walks the table's edges. For each qualifying edge it checks the right side and then the left
 * side, and sends a Bound for every side that needs no resolution to the sink. makeSideInfo builds
 * each Bound and, in some cases, writes points into the table.
 */
package app.pairing;

import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.ElementMap;
import app.util.IntTableFactory;
import app.graph.Bound;
import app.graph.Candidate;
import app.graph.EdgeTable;
import app.geom.Point;

import java.util.Collection;

class PairAssigner {
    static void assignPairs(EdgeTable table, NodeList nodes, NodeMap nodeMap,
                            ResultSink sink, byte mode, int level) {
        // When the flag is true, the mapping stops after one element and the edge walk returns
        // after the first edge.
        boolean flag = Flags.ENABLED;
        ElementMap edgeToIndex = IntTableFactory.create();
        int index = 0;
        // Map every element to the index of the list that contains it.
        outer:
        while (index < nodes.size()) {
            Cursor cursor = nodes.get(index).edges().cursor();
            while (cursor.hasNext()) {
                edgeToIndex.put(cursor.current(), index);
                cursor.advance();
                if (flag) break outer;
            }
            index++;
            if (flag) break;
        }
        EdgeCursor cursor = table.edgeCursor();
        while (cursor.hasNext()) {
            Edge t = cursor.current();
            // Compares list indices; for example, a source in list 3 and a target in list 1
            // qualify, since 3 > 1.
            if (isReorderable(t, edgeToIndex, nodeMap)) {
                PairState state = nodeMap.findState(t);
                // A side is emitted only when it has a fixed bound, no candidates, or one
                // candidate with code 255.
                if (!needsResolution(state, true)) {
                    sink.put(t, true,
                            makeSideInfo(state, true, table, t, mode, level));
                }
                if (!needsResolution(state, false)) {
                    sink.put(t, false,
                            makeSideInfo(state, false, table, t, mode, level));
                }
            }
            cursor.advance();
            if (flag) return;
        }
    }

    private static Bound makeSideInfo(PairState state, boolean right, EdgeTable
            table, Edge edge, byte code, int idx) {
        // Side code 2 marks the right side and 1 the left; it is passed to Bound.of.
        int side = right ? 2 : 1;
        Bound bound = right ? state.rightBound() : state.leftBound();
        // Without a bound, the side falls back on a first candidate that carries code 255.
        if (bound == null) {
            Candidate candidate = findSentinelEntry(state, right);
            if (candidate != null) {
                if (candidate.isFeasible()) {
                    double px = candidate.coordX(code, idx),
                            py = candidate.coordY(code, idx);
                    // The right side stores the point with putFirst and, while Flags.ENABLED is
                    // true, also with putSecond. The left side stores it with putSecond only.
                    if (right) {
                        table.putFirst(edge, new Point(px, py));
                        if (!Flags.ENABLED) {
                            return Bound.of((byte) side, candidate.isFeasible());
                        }
                    }
                    table.putSecond(edge, new Point(px, py));
                }
                return Bound.of((byte) side, candidate.isFeasible());
            }
            // With no bound and no code-255 candidate, the Bound carries only the side.
            return Bound.of((byte) side);
        }
        return Bound.of((byte) side, bound.position());
    }

    // Returns the first candidate only if it carries the sentinel code 255.
    private static Candidate findSentinelEntry(PairState s, boolean right) {
        Collection candidates = right
                ? s.rightCandidates()
                : s.leftCandidates();
        // A null or empty collection yields null, so no candidate is used.
        Candidate first = (candidates == null || candidates.isEmpty()) ? null
                : (Candidate) candidates.iterator().next();
        return (first != null && first.code() == 255) ? first : null;
    }

    private static boolean needsResolution(PairState state, boolean right) {
        Bound bound = right ? state.rightBound() : state.leftBound();
        if (bound != null) {
            // An existing bound decides the result alone: it needs resolution exactly when it is
            // not fixed.
            return !bound.isFixed();
        }
        Collection candidates = right
                ? state.rightCandidates()
                : state.leftCandidates();
        if (candidates == null || candidates.isEmpty()) {
            return false;
        }
        // A single candidate needs resolution unless its code is 255; two or more always do.
        if (candidates.size() == 1) {
            return ((Candidate) candidates.iterator().next()).code()
                    != 255;
        }
        return true;
    }

    private static boolean isReorderable(Edge t, ElementMap idx, NodeMap nodeMap) {
        return idx.getInt(t.source()) > idx.getInt(t.target())
                && nodeMap.findEdge(t.source()).code() != 17
                && nodeMap.findEdge(t.target()).code() != 17;
    }
}
