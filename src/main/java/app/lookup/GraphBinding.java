package app.lookup;

/** Ties an edge to a temporary graph that displays it. */
public interface GraphBinding {
    void bind(DisplayGraph graph);

    void unbind(DisplayGraph graph);
}
