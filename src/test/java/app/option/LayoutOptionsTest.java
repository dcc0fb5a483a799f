/*
 * Tests option sets in three ways. Numeric items are kept inside their bounds. ConstraintManager
 * enables an item or group only while other options hold given values, alone or combined with and.
 * createEditors builds Swing widgets that write back into the options and follow the same rules.
 * find returns the panel's first direct child of a type.
 */
package app.option;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

class LayoutOptionsTest {

    @Test
    void numbersStayWithinBounds() {
        OptionSet o = new OptionSet("T");
        // The default 500 is above the upper bound 100 and is stored as 100; setting -3 later
        // gives the lower bound 1.
        o.addInt("INT", 500, 1, 100);
        assertEquals(100, o.getInt("INT"));
        o.set("INT", -3);
        assertEquals(1, o.get("INT"));
        OptionItem d = o.createNumber("DOUBLE", 1.0);
        // A lower bound added after creation moves the current 1.0 up to 4.0 at once. It has no
        // upper bound, so 2.0 is raised to 4.0 and 9.5 is kept.
        d.setProperty(OptionProperty.LOWER_BOUND, 4.0);
        assertEquals(4.0, o.getDouble("DOUBLE"));
        o.set("DOUBLE", 2.0);
        assertEquals(4.0, o.getDouble("DOUBLE"));
        o.set("DOUBLE", 9.5);
        assertEquals(9.5, o.getDouble("DOUBLE"));
    }

    @Test
    void enableIfRulesFollowValues() {
        LayoutOptions o = new LayoutOptions("T");
        o.addEnum("OP", new String[] {"ROTATE", "SCALE"}, 0);
        o.addBool("GRID", false);
        ConstraintManager rules = new ConstraintManager(o);
        OptionGroup scale = new OptionGroup();
        // The rule is set on the group before FACTOR joins it, and FACTOR still follows the rule
        // once added.
        rules.setEnabledOnValueEquals("OP", "SCALE", scale);
        OptionItem factor = scale.add(o.addDouble("FACTOR", 1.0, 0.1, 10.0));
        OptionItem spacing = o.addDouble("SPACING", 10.0);
        // SPACING needs both GRID true and OP equal to SCALE, so setting OP alone leaves it
        // disabled.
        rules.setEnabledOnCondition(rules.createConditionValueEquals("GRID", Boolean.TRUE)
                .and(rules.createConditionValueEquals("OP", "SCALE")), spacing);
        assertFalse(factor.isEnabled());
        assertFalse(spacing.isEnabled());
        o.set("OP", "SCALE");
        assertTrue(factor.isEnabled());
        assertFalse(spacing.isEnabled());
        o.set("GRID", true);
        assertTrue(spacing.isEnabled());
    }

    @Test
    void editorsSetValuesAndFollowRules() {
        LayoutOptions o = new LayoutOptions("T");
        OptionItem style = o.addEnum("STYLE", new String[] {"PLAIN", "BUNDLED"}, 0);
        OptionItem strength = o.addDouble("STRENGTH", 0.5, 0.0, 1.0);
        new ConstraintManager(o).setEnabledOnValueEquals(style, "BUNDLED", strength);
        JPanel panel = o.createEditors();
        // Only direct children are searched and the first match wins; this panel holds one combo
        // box and one spinner.
        JComboBox<?> box = find(panel, JComboBox.class);
        JSpinner spinner = find(panel, JSpinner.class);
        assertFalse(spinner.isEnabled());
        box.setSelectedItem("BUNDLED");
        assertEquals("BUNDLED", o.getString("STYLE"));
        assertTrue(spinner.isEnabled());
        spinner.setValue(0.25);
        assertEquals(0.25, o.getDouble("STRENGTH"));
    }

    private static <T> T find(JPanel panel, Class<T> type) {
        // If no child has the type, orElseThrow throws NoSuchElementException and the test fails.
        return Arrays.stream(panel.getComponents()).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}
