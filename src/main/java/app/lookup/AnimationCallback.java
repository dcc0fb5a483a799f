package app.lookup;

/** Shows an animation: draws its temporary graphs and repaints as it runs. */
public interface AnimationCallback {
    void addGraph(DisplayGraph graph);

    void removeGraph(DisplayGraph graph);

    void refresh();
}
