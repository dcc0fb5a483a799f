/*
 * Groups one component per edge part under a fixed name. A ConfigurableEdge holds one
 * configuration, shares it with its copies, and gets its path from it.
 */
package app.lookup;

/**
 * A named edge configuration: the component the edge uses for each part.
 */
final class EdgeConfiguration {
    final String name;
    EdgePainter painter;
    BendPainter bendPainter;
    ArrowPainter arrowPainter;
    ContainsTest containsTest;
    IntersectionTest intersectionTest;
    /**
     * ConfigurableEdge.getPath calls this on every request, so it must be set before any edge
     * using this configuration is asked for its path.
     */
    PathCalculator pathCalculator;
    BoundsCalculator boundsCalculator;
    SelectionHandler selectionHandler;
    UserDataHandler userDataHandler;
    EditorProvider editorProvider;
    BendHandler bendHandler;
    CreationHandler creationHandler;
    LayerHandler layerHandler;
    ConfigurationListener configurationListener;
    StateHandler stateHandler;
    HighlightPainter highlightPainter;

    EdgeConfiguration(final String name) {
        this.name = name;
    }
}
