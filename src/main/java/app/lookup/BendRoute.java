package app.lookup;

import java.awt.geom.GeneralPath;

/**
 * Animates an edge bending along the path of another edge. Two temporary edges, styled after reference edges and
 * joined by a moving node, are kept in a temporary graph. While the animation passes the points of the traced path,
 * bends are moved from one temporary edge to the other.
 */
final class BendRoute extends PathAnimation {
    /**
     * Initialize the bending animation.
     *
     * @param originalPathCurve        The edge whose path is traced.
     * @param referenceStartEdge       An edge to be used as a template for the first temporary edge.
     * @param referenceEndEdge         An edge to be used as a template for the second temporary edge.
     * @param startEdgeIsOriginal      Whether the temporary edges run in the direction of the traced edge; if not,
     *                                 the arrows of the reference copies are swapped.
     * @param manager                  The animation delegate, may be null.
     * @param duration                 The duration.
     * @param callBack                 The callback told when the temporary graph is added and removed, may be null.
     */
    BendRoute(final EdgeView originalPathCurve, final EdgeView referenceStartEdge, final EdgeView referenceEndEdge,
              final boolean startEdgeIsOriginal, final AnimationDelegate manager, final long duration,
              final AnimationCallback callBack) {
        // The moving node cannot be given to the NodeMover here, because the nodes are created
        // only after super() returns; it is set once nodeContainer is filled.
        super(null, !startEdgeIsOriginal, new NodeMover(null), MotionStyle.LINEAR, manager,
                duration);
        this.originalPathCurve = originalPathCurve;
        this.startReferenceEdge = referenceStartEdge.createCopy();
        this.endReferenceEdge = referenceEndEdge.createCopy();
        this.callBack = callBack;
        this.graphFactory = new DisplayGraph();
        this.tempStart = startEdgeIsOriginal;
        // With tempStart, node 0 ends the first temporary edge and node 1 the second; otherwise
        // the two are swapped.
        this.startIndex = this.tempStart ? 0 : 1;
        this.endIndex = this.tempStart ? 1 : 0;
        // Three nodes: the two ends at startIndex and endIndex, and the moving node at POINT_COUNT
        // (2).
        this.nodeContainer = new NodeView[POINT_COUNT + 1];
        for (int i = 0; i < this.nodeContainer.length; i++) {
            this.nodeContainer[i] = this.graphFactory.getNodeView(graphFactory.createNode());
            this.nodeContainer[i].setSize(1, 1);
        }
        animator.setNode(this.nodeContainer[POINT_COUNT]);
        tempEdges = new EdgeView[2];
        // The temporary edges form a chain: start node to moving node, then moving node to end
        // node.
        tempEdges[startIndex] = graphFactory.getEdgeView(graphFactory.createEdge(
                nodeContainer[startIndex].getNode(), nodeContainer[POINT_COUNT].getNode()));
        tempEdges[endIndex] = graphFactory.getEdgeView(graphFactory.createEdge(
                nodeContainer[POINT_COUNT].getNode(), nodeContainer[endIndex].getNode()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GeneralPath buildPath() {
        if (originalPathCurve.getSourceArrow() == ArrowStyle.NONE &&
                originalPathCurve.getTargetArrow() == ArrowStyle.NONE) {
            // Without arrows the edge's path can be taken as it is.
            return path = originalPathCurve.getPath();
        }

        // Take the path with both arrows removed, then restore the arrows.
        final ArrowStyle sourceArrow = originalPathCurve.getSourceArrow();
        final ArrowStyle targetArrow = originalPathCurve.getTargetArrow();
        // Arrows are cleared only around getPath() and restored right after, so the path is taken
        // without them while the edge keeps its look.
        originalPathCurve.setSourceArrow(ArrowStyle.NONE);
        originalPathCurve.setTargetArrow(ArrowStyle.NONE);
        final GeneralPath retVal = originalPathCurve.getPath();
        path = retVal;
        originalPathCurve.setSourceArrow(sourceArrow);
        originalPathCurve.setTargetArrow(targetArrow);
        return retVal;
    }

    /**
     * {@inheritDoc}
     */
    public void start() {
        // An empty path leaves the edge's direction, the binding and the callback untouched, and
        // points is never read.
        if (this.buildPath().getCurrentPoint() == null) {
            return;
        }
        // Saved so stop() can restore the traced edge's direction.
        wasDirected = originalPathCurve.isDirected();
        if (wasDirected) {
            originalPathCurve.setDirected(false);
        }
        // Swaps arrows on the reference copies once, so a restart keeps them swapped; this must
        // come before copyState so the temporary edges get the swapped arrows.
        if (!tempStart && !arrowsSwapped) {
            arrowsSwapped = true;
            ArrowStyle arrow = startReferenceEdge.getSourceArrow();
            startReferenceEdge.setSourceArrow(startReferenceEdge.getTargetArrow());
            startReferenceEdge.setTargetArrow(arrow);
            arrow = endReferenceEdge.getSourceArrow();
            endReferenceEdge.setSourceArrow(endReferenceEdge.getTargetArrow());
            endReferenceEdge.setTargetArrow(arrow);
        }

        copyState(startReferenceEdge, tempEdges[startIndex]);
        copyState(endReferenceEdge, tempEdges[endIndex]);

        // The end nodes are placed from points only after super.start().
        super.start();
        nodeContainer[startIndex].setCenter(points[0].getX(),
                points[0].getY());
        nodeContainer[endIndex].setCenter(points[points.length - 1].getX(),
                points[points.length - 1].getY());
        // The moving node starts on the start node, so at first the start edge has zero length.
        nodeContainer[POINT_COUNT].setCenter(nodeContainer[startIndex].getCenterX(),
                nodeContainer[startIndex].getCenterY());
        // All inner points become bends of the second edge, so it traces the whole path; for 5
        // points that is 3 bends, and the first edge has none.
        for (int i = 1, end = points.length - 1; i < end; i++) {
            tempEdges[endIndex].addBend(
                    points[i].getX(), points[i].getY());
        }
        targetPos = 0;
        // The traced edge's binding stays tied to the temporary graph until stop().
        targetNode = originalPathCurve.getBinding();
        targetNode.bind(graphFactory);

        if (callBack != null) {
            callBack.addGraph(graphFactory);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void update(final double fraction) {
        if (points == null) {
            return;
        }

        super.update(fraction);

        if (fraction < 1) {
            // For each point passed since the last update, the first bend of the edge ahead of the
            // mover is moved to the edge behind it; targetPos counts those moves.
            while (targetPos < passedPoints) {
                final BendPoint bend = tempEdges[endIndex].removeBend(tempEdges[endIndex].getBendAt(0));
                tempEdges[startIndex].insertBend(bend, tempEdges[startIndex].lastBend(), 0);
                targetPos++;
            }
        }
        else {
            // At the end every remaining bend is moved, whatever passedPoints says, so the second
            // edge is left with no bends.
            while (tempEdges[endIndex].bendCount() > 0) {
                final BendPoint bend = tempEdges[endIndex].removeBend(tempEdges[endIndex].getBendAt(0));
                tempEdges[startIndex].insertBend(bend, tempEdges[startIndex].lastBend(), 0);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void stop() {
        // Without points start() returned early, so there is nothing to undo.
        if (points == null) {
            super.stop();
            return;
        }
        originalPathCurve.setDirected(wasDirected);
        if (callBack != null) {
            callBack.removeGraph(graphFactory);
        }
        targetNode.unbind(graphFactory);
        targetNode = null;
        // Bends are cleared so a later start() does not add the path's bends to old ones.
        for (int i = 0; i < tempEdges.length; i++) {
            tempEdges[i].clearBends();
        }
        super.stop();
    }

    /**
     * Copies the look of one edge to another.
     */
    private static void copyState(final EdgeView source, final EdgeView target) {
        // Copies colour, line type, arrows, direction and selection; the shape of the edge is not
        // copied.
        target.setLineColor(source.getLineColor());
        target.setLineType(source.getLineType());
        target.setSourceArrow(source.getSourceArrow());
        target.setTargetArrow(source.getTargetArrow());
        target.setDirected(source.isDirected());
        target.setSelected(source.isSelected());
    }

    /**
     * Structure to easily store and work with nodes
     */
    private final NodeView[] nodeContainer;
    /**
     * Index of the moving node that joins the two temporary edges.
     */
    private final static int POINT_COUNT = 2;
    /**
     * Temporary graph holding the animated nodes and edges.
     */
    private final DisplayGraph graphFactory;
    /**
     * Reference edges.
     */
    private final EdgeView startReferenceEdge;
    private final EdgeView endReferenceEdge;
    /**
     * The traced edge and the temporary edges.
     */
    private final EdgeView originalPathCurve;
    /**
     * Indexed by startIndex and endIndex.
     */
    private EdgeView[] tempEdges;
    /**
     * Direction of the traced edge before start().
     */
    private boolean wasDirected;
    /**
     * Whether the temporary edges run in the direction of the traced edge.
     */
    private final boolean tempStart;
    /**
     * Whether the arrows of the reference copies have been swapped.
     */
    private boolean arrowsSwapped;
    /**
     * Callback
     */
    private final AnimationCallback callBack;
    /**
     * Indices of the end nodes of the temporary edges.
     */
    private final int startIndex, endIndex;
    /**
     * Number of bends moved so far.
     */
    private int targetPos;
    /**
     * Binding of the traced edge, tied to the temporary graph while the animation runs.
     */
    private GraphBinding targetNode;
}
