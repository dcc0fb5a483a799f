/*
 * Builds a Swing menu from a layouter package, adding submenus built by child packages and items
 * named after layouters, and routes item clicks to the action handler. createMenu keeps the built
 * menu in a field. actionPerformed looks the clicked name up through findLayouter and hands the
 * module to launch.
 */
package app.layout2;

import app.reflect.Cursor;
import app.util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Builds the menu of a layouter package and runs the layouter chosen from it.
 */
public class LayouterMenu implements ActionListener {
  private LayouterPackage owner;
  private ActionHandler layouterAction;
  private final static int LOG_LEVEL = 5;
  private JMenu menu;
  
  public LayouterMenu(LayouterPackage owner, ActionHandler layouterAction) {
    this.owner = owner;
    this.layouterAction = layouterAction;
  }
  
  public void populateMenu(JMenu menu) {
    final boolean strict = LayoutModule.ENABLED;
    Log.write(LOG_LEVEL, "Create Menu for Package: "+owner.getName());
    Cursor c = owner.getChildren();
    while(true) {
      if(c.hasNext()) {
        LayouterPackage pkg = (LayouterPackage)c.current();
        JMenu item = pkg.buildSubmenu(layouterAction);
        menu.add(item);
        c.next();
        if(strict) break;
        continue;
      }
      c = owner.getItems();
      break;
    }
    for(; c.hasNext(); c.next()) {
      String item = (String)c.current();
      Log.write(LOG_LEVEL, "Add item: "+item);
      // The item text also serves as the action command, which actionPerformed passes to
      // findLayouter.
      JMenuItem mi = new JMenuItem(item);
      mi.addActionListener(this);
      menu.add(mi);
      if(strict) break;
    }
  }
  
  public JMenu createMenu() {
    menu = new JMenu(owner.getName());
    populateMenu(menu);
    return menu;
  }

  /**
   * Runs the layouter named by the action command of the chosen menu item.
   */
  public void actionPerformed(ActionEvent em) {
    final boolean strict = LayoutModule.ENABLED;
    String provider = em.getActionCommand();
    LayoutModule l = owner.findLayouter(provider);
    if(l != null) {
      layouterAction.launch(l);
      if(!strict) return;
    }
    // An unknown name is only reported on standard error; no exception is thrown.
    System.err.println("Cannot execute module: "+provider);
  }
}
