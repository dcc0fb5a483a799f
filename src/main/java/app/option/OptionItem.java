package app.option;

import b.h.Condition;
import b.h.Setting;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * One option: its name and value, the choices of an enum or the bounds of a number, the section
 * and group it is shown in, and the condition under which it is enabled. It is the one item
 * class, so it has all the item types' names.
 */
public class OptionItem implements EnumOptionItem, DoubleOptionItem, NumberOption, ChoiceOption, Setting {
    final String name;
    final String[] choices;
    final Number min;
    final Number max;
    final String section;
    private final boolean integral;
    private final Map<Object, Object> properties = new HashMap<>();
    private Object value;
    Condition enabledIf = new Condition(new BooleanSupplier() {
        public boolean getAsBoolean() {
            return true;
        }
    });
    OptionGroup group;

    OptionItem(String name, Object value, String[] choices, Number min, Number max, String section) {
        this.name = name;
        this.choices = choices;
        this.min = min;
        this.max = max;
        this.section = section;
        integral = value instanceof Integer;
        setValue(value);
    }

    /** Sets a property; OptionProperty.LOWER_BOUND (a Number) raises the lower bound of a number. */
    public void setProperty(Object key, Object value) {
        properties.put(key, value);
        setValue(this.value);
    }

    Object getValue() {
        return value;
    }

    /** Sets the value; a number is moved into its bounds and keeps its item's type. */
    void setValue(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            Number lower = lower();
            if (lower != null) {
                d = Math.max(d, lower.doubleValue());
            }
            if (max != null) {
                d = Math.min(d, max.doubleValue());
            }
            value = number(d);
        }
        this.value = value;
    }

    /** The lower bound of a number: the larger of its minimum and its LOWER_BOUND property. */
    Number lower() {
        Number bound = (Number) properties.get(OptionProperty.LOWER_BOUND);
        if (bound == null || min != null && min.doubleValue() >= bound.doubleValue()) {
            return min;
        }
        return number(bound.doubleValue());
    }

    private Number number(double d) {
        return integral ? (Number) Integer.valueOf((int) d) : (Number) Double.valueOf(d);
    }

    /** True while the item's own conditions and those of its group hold. */
    boolean isEnabled() {
        return enabledIf.isTrue() && (group == null || group.enabledIf.isTrue());
    }
}
