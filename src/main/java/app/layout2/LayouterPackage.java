package app.layout2;

import app.lookup.GraphView;
import app.reflect.Cursor;
import app.reflect.ListCursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;

/**
 * A named package of layout modules and sub-packages, shown as a submenu.
 */
public class LayouterPackage {
    private final String name;
    private final List children = new ArrayList();
    private final Map<String, LayoutModule> layouters = new LinkedHashMap<>();

    public LayouterPackage(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addPackage(final LayouterPackage child) {
        children.add(child);
    }

    public void addLayouter(final LayoutModule layouter) {
        layouters.put(layouter.getName(), layouter);
    }

    /** The sub-packages. */
    public Cursor getChildren() {
        return new ListCursor(children);
    }

    /** The names of the modules. */
    public Cursor getItems() {
        return new ListCursor(layouters.keySet());
    }

    /** The module of that name in this package, or null. */
    public LayoutModule findLayouter(final String name) {
        return layouters.get(name);
    }

    public JMenu buildSubmenu(final ActionHandler handler) {
        return new LayouterMenu(this, handler).createMenu();
    }

    /**
     * The menu of this package for a view: the chosen module runs on the view's graph as
     * LayoutAction runs it.
     */
    public JMenu createMenu(final GraphView view) {
        return buildSubmenu(new ActionHandler() {
            public void launch(LayoutModule layouter) {
                new LayoutAction(view, layouter).actionPerformed(null);
            }
        });
    }
}
