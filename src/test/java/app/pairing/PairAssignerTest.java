/*
 * Runs PairAssigner.assignPairs on a two-layer graph, using an anonymous NodeList for the layers
 * and an anonymous NodeMap for the per-edge state. It checks which edges reach the callback and
 * where the end points are written. The second test checks how the PairState wrappers
 * LimitedState, ToggleState and StateWrapper expose or swap the bounds and lists of a Frame, how
 * they report validity, and what split returns.
 */
package app.pairing;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Bound;
import app.graph.Candidate;
import app.lookup.Graph2D;
import app.reflect.Edge;
import app.reflect.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PairAssignerTest {
    @Test
    void writesBoundsOnlyForEdgesPointingToEarlierLayers() {
        Graph2D g = new Graph2D();
        Node a = g.createNode(), b = g.createNode();
        // back runs from b in the second layer to a in the first, and forward runs the other way.
        Edge back = g.createEdge(b, a), forward = g.createEdge(a, b);
        app.reflect.NodeList first = new app.reflect.NodeList(), second = new app.reflect.NodeList();
        first.add(a);
        second.add(b);
        NodeList layers = new NodeList() {
            public int size() { return 2; }
            // Layer 0 holds a; any other index holds b.
            public Layer get(int i) { return () -> i == 0 ? first : second; }
        };
        Frame state = new Frame(back, null, null, List.of(Candidate.of(3, 4, 255)), Bound.of((byte) 8, true), null);
        // Both edges map to the same Frame, with a candidate at (3,4) and a fixed bound of side 8.
        Map<Edge, PairState> states = new HashMap<>(Map.of(back, state, forward, state));
        NodeMap data = new NodeMap() {
            public PairState findState(Edge e) { return states.get(e); }
            public EdgeSet findEdge(Node n) { return () -> 0; }
        };
        List<Object> out = new ArrayList<>();
        // The callback records the edge, the right flag, the bound's side and its fixed flag.
        PairAssigner.assignPairs(g, layers, data, (e, right, bound) -> out.add(List.of(e, right, bound.side(), bound.isFixed())), (byte) 0, 0);
        // Only back, the edge pointing to an earlier layer, is reported, once with right true and
        // side 2 and once with right false and side 1. Its source point takes the candidate's
        // (3,4), and its target y is 0.
        assertEquals(List.of(List.of(back, true, (byte) 2, true), List.of(back, false, (byte) 1, true)), out);
        assertEquals(3, g.layoutOf(back).sourcePoint().x);
        assertEquals(4, g.layoutOf(back).sourcePoint().y);
        assertEquals(0, g.layoutOf(back).targetPoint().y);
    }

    @Test
    void wrappersSplitAndValidity() {
        Bound low = Bound.of((byte) 1), up = Bound.of((byte) 2, true), fresh = Bound.of((byte) 4);
        List<Object> items = List.of("i"), others = List.of("o");
        Frame valid = new Frame(null, null, low, items, up, others);
        valid.setActive(true);
        valid.setFlag(true);

        // Over a valid, active frame, LimitedState still reports invalid, returns the frame's
        // upper bound as its lower and the frame's others as its items, and reports pending.
        LimitedState limited = new LimitedState(null, valid);
        assertFalse(limited.isValid());
        assertSame(up, limited.getLower());
        assertSame(others, limited.getItems());
        assertTrue(limited.isPending());

        // ToggleState reports invalid until it is set active. After that, its lower is null, its
        // upper is the frame's lower, and its others are the frame's items.
        ToggleState toggle = new ToggleState(null, new Frame(null, null, low, items, up, others));
        assertFalse(toggle.isValid());
        toggle.setActive(true);
        assertNull(toggle.getLower());
        assertSame(low, toggle.getUpper());
        assertSame(items, toggle.getOthers());
        PairState swapped = toggle.split(true, fresh);
        // split(true, fresh) keeps low as the lower, takes fresh as the upper, and reports valid.
        assertSame(fresh, swapped.getUpper());
        assertSame(low, swapped.getLower());
        assertTrue(swapped.isValid());

        StateWrapper wrapper = new StateWrapper(null, valid);
        // split(false, fresh) takes fresh as the lower and reports done, while setActive on the
        // wrapper throws.
        PairState split = wrapper.split(false, fresh);
        assertSame(fresh, split.getLower());
        assertTrue(split.isDone());
        assertThrows(UnsupportedOperationException.class, () -> wrapper.setActive(false));
    }
}
