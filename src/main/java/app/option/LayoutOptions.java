package app.option;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A named set of options. Items are kept by name in the order they were added, each in the
 * section current when it was added. Enum items hold the chosen string, booleans a Boolean and
 * numbers an Integer or Double kept within their bounds. The subclasses are other names of this
 * set; the second names of its members are one-line delegations.
 */
public class LayoutOptions {
    private final String name;
    private final Map<String, OptionItem> items = new LinkedHashMap<>();
    private String section;

    public LayoutOptions(String name) {
        this.name = name;
    }

    /** Puts the items added from now on into the named section. */
    public void useSection(String section) {
        this.section = section;
    }

    public void addSection(String section) {
        useSection(section);
    }

    /** Adds an item; choices are given for an enum, bounds (or null) for a number. */
    protected OptionItem add(String name, Object value, String[] choices, Number min, Number max) {
        OptionItem item = new OptionItem(name, value, choices, min, max, section);
        items.put(name, item);
        return item;
    }

    public OptionItem addBool(String name, boolean value) {
        return add(name, value, null, null, null);
    }

    public OptionItem addBoolean(String name, boolean value) {
        return addBool(name, value);
    }

    public OptionItem createBoolean(String name, boolean value) {
        return addBool(name, value);
    }

    public OptionItem addInt(String name, int value, int min, int max) {
        return add(name, value, null, min, max);
    }

    public OptionItem addInt(String name, int value) {
        return add(name, value, null, null, null);
    }

    /** Adds a double without bounds. */
    public OptionItem addDouble(String name, double value) {
        return add(name, value, null, null, null);
    }

    public OptionItem createNumber(String name, double value) {
        return addDouble(name, value);
    }

    public OptionItem addDouble(String name, double value, double min, double max) {
        return add(name, value, null, min, max);
    }

    public OptionItem addDoubleRange(String name, double value, double min, double max) {
        return addDouble(name, value, min, max);
    }

    /** Adds an enum; a Number default is the index of the chosen string, a String default the string. */
    public OptionItem addEnum(String name, String[] choices, Object value) {
        return add(name, value instanceof Number ? choices[((Number) value).intValue()] : value, choices, null, null);
    }

    public OptionItem addChoice(String name, String[] choices, Object value) {
        return addEnum(name, choices, value);
    }

    public OptionItem createChoice(String name, String[] choices, Object value) {
        return addEnum(name, choices, value);
    }

    OptionItem item(String name) {
        return Objects.requireNonNull(items.get(name), name);
    }

    public Object get(String name) {
        return item(name).getValue();
    }

    /** Sets the value of the named item; a number is moved into its bounds. */
    public void set(String name, Object value) {
        item(name).setValue(value);
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public String getEnum(String name) {
        return getString(name);
    }

    public boolean getBool(String name) {
        return (Boolean) get(name);
    }

    public boolean getBoolean(String name) {
        return getBool(name);
    }

    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }

    /**
     * Shows the options in a modal dialog, one editor per item, enabled while the item's rules
     * hold. Returns true on OK; on cancel the values are put back as they were.
     */
    public boolean confirm(JFrame frame) {
        Map<OptionItem, Object> old = new HashMap<>();
        for (Iterator<OptionItem> it = items.values().iterator(); it.hasNext();) {
            OptionItem item = it.next();
            old.put(item, item.getValue());
        }
        boolean ok = JOptionPane.showConfirmDialog(frame, createEditors(), name,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
        if (!ok) {
            for (Iterator<Map.Entry<OptionItem, Object>> it = old.entrySet().iterator(); it.hasNext();) {
                Map.Entry<OptionItem, Object> entry = it.next();
                entry.getKey().setValue(entry.getValue());
            }
        }
        return ok;
    }

    /** Lays out the editors under section and group headings; an edit sets the item at once. */
    JPanel createEditors() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 8, 4));
        Map<JComponent, OptionItem> editors = new HashMap<>();
        Runnable refresh = new Runnable() {
            public void run() {
                for (Iterator<Map.Entry<JComponent, OptionItem>> it = editors.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<JComponent, OptionItem> entry = it.next();
                    entry.getKey().setEnabled(entry.getValue().isEnabled());
                }
            }
        };
        String section = null;
        OptionGroup group = null;
        for (Iterator<OptionItem> it = items.values().iterator(); it.hasNext();) {
            OptionItem item = it.next();
            if (!Objects.equals(item.section, section)) {
                section = item.section;
                addHeading(panel, section);
            }
            if (item.group != group) {
                group = item.group;
                addHeading(panel, group == null ? null : group.title());
            }
            JComponent editor = createEditor(item, refresh);
            editors.put(editor, item);
            panel.add(new JLabel(item.name));
            panel.add(editor);
        }
        refresh.run();
        return panel;
    }

    private static void addHeading(JPanel panel, String title) {
        if (title != null) {
            panel.add(new JLabel(title));
            panel.add(new JLabel());
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static JComponent createEditor(OptionItem item, Runnable refresh) {
        Object value = item.getValue();
        if (item.choices != null) {
            JComboBox<String> box = new JComboBox<>(item.choices);
            box.setSelectedItem(value);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    edited(item, box.getSelectedItem(), refresh);
                }
            });
            return box;
        }
        if (value instanceof Boolean) {
            JCheckBox box = new JCheckBox("", (Boolean) value);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    edited(item, box.isSelected(), refresh);
                }
            });
            return box;
        }
        JSpinner spinner = new JSpinner(new SpinnerNumberModel((Number) value, (Comparable) item.lower(),
                (Comparable) item.max, value instanceof Integer ? 1 : 0.1));
        spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                edited(item, spinner.getValue(), refresh);
            }
        });
        return spinner;
    }

    private static void edited(OptionItem item, Object value, Runnable refresh) {
        item.setValue(value);
        refresh.run();
    }
}
