package app.layout2;

import app.algo.TreeUtils;
import app.graph.port.PortAssignment;
import app.graph.port.PortConstraint;
import app.graph.port.PortPair;
import app.graph.port.PortType;
import app.graph.port.Sides;
import app.reflect.Node;

/**
 * A stage that assigns port constraints to the root of a binary tree and to its
 * two children, and port assignments to the children of those two nodes.
 * <p>
 * An instance of this stage requires a binary tree as an input, i.e., each of the
 * visited nodes must have exactly two outgoing edges. If this condition is violated,
 * an <code>IllegalStateException</code> is raised.
 * </p>
 * All constraints and assignments use <code>Sides.ANY</code>.
 */
class BinaryTreeStage extends AbstractEdgeStage {
	/**
	 * Assigns ports over the two levels below the root. Each node must be checked for exactly two
	 * out edges before firstOutEdge().nextOutEdge() is followed.
	 */
	protected void layoutNodes() {
		super.layoutNodes();

		Node m = TreeUtils.findRoot(m_graph);
		PortConstraint pc = new PortConstraint(PortType.ROOT);
		pc.setSides(Sides.ANY);
		PortConstraint pd = new PortConstraint();
		pd.setSides(Sides.ANY);
		PortPair pairM = new PortPair(PortType.ROOT_PAIR, pc, pd);
		
		assignPorts(m, pairM);
		if(m.childCount() != 2) {
			throw new IllegalStateException("May only be used with a binary tree.");
		}
		// Children are taken in out-edge order: the first out edge gives m0 and the next one gives
		// m1.
		Node m0 = m.firstOutEdge().target();
		Node m1 = m.firstOutEdge().nextOutEdge().target();
		PortConstraint pd0 = new PortConstraint(PortType.FIRST_CHILD);
		pd0.setSides(Sides.ANY);
		PortConstraint pd1 = new PortConstraint(PortType.SECOND_CHILD);
		pd1.setSides(Sides.ANY);
		PortPair pairM0 = new PortPair(PortType.CHILD_PAIR, pd0, pd1);
		
		// Both children receive the same pair object, so a change to pairM0 reaches both.
		assignPorts(m0, pairM0);
		assignPorts(m1, pairM0);
		
		// x0 is shared by the first grandchild of both children and x1 by the second grandchild of
		// both.
		PortAssignment x0 = new PortAssignment(PortType.FIRST_CHILD, PortType.FIRST_CHILD);
		x0.setSides(Sides.ANY);
		x0.setLimit(1);
		PortAssignment x1 = new PortAssignment(PortType.SECOND_CHILD, PortType.SECOND_CHILD);
		x1.setSides(Sides.ANY);
		x1.setLimit(1);
		
		// Both children are checked before any grandchild is mapped, so a failing check leaves no
		// grandchild mapped.
		if(m0.childCount() != 2) {
			throw new IllegalStateException("May only be used with a binary tree.");
		}
		if(m1.childCount() != 2) {
			throw new IllegalStateException("May only be used with a binary tree.");
		}
		
		Node _00 = m0.firstOutEdge().target();
		Node _01 = m0.firstOutEdge().nextOutEdge().target();
	
		assignMapping(_00, x0);
		assignMapping(_01, x1);
		
		Node _10 = m1.firstOutEdge().target();
		Node _11 = m1.firstOutEdge().nextOutEdge().target();
	
		assignMapping(_10, x0);
		assignMapping(_11, x1);
	}
}
