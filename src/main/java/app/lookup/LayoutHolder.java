/*
 * Holds a fixed name plus one package-visible slot for each kind of edge handler, covering
 * painting, path and bend handling, hit tests, copying and layering. The slots start null, and
 * nothing in this class sets them.
 */
package app.lookup;

final class LayoutHolder {
    final String name;
    EdgePainter painter;
    PathCalculator pathCalculator;
    BendHandler bendHandler;
    PortHandler portHandler;
    ContainsTest containsTest;
    IntersectionTest intersectionTest;
    BoundsProvider boundsProvider;
    SelectionPainter selectionPainter;
    ArrowPainter arrowPainter;
    LabelLayout labelLayout;
    UserDataHandler userDataHandler;
    EdgeCopyFactory copyFactory;
    StyleProvider styleProvider;
    UnionRectCalculator unionRectCalculator;
    EdgeCreateHandler createHandler;
    LayerHandler layerHandler;

    LayoutHolder(String name) {
        super();
        this.name =  name;
    }
}
