package app.layout2;

/**
 * Runs the module chosen from a layouter menu.
 */
public interface ActionHandler {
    void launch(LayoutModule layouter);
}
