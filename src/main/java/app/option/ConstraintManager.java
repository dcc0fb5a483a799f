package app.option;

import b.h.Condition;

import java.util.function.BooleanSupplier;

/**
 * Enable-if rules of an option set: an item or a group is enabled only while its conditions hold.
 * A condition is "this item has that value", or an and of conditions. Items may be given by name;
 * a rule on a group also covers the items added to the group later.
 */
public class ConstraintManager {
    private final LayoutOptions options;

    public ConstraintManager(LayoutOptions options) {
        this.options = options;
    }

    private OptionItem item(Object itemOrName) {
        return itemOrName instanceof OptionItem ? (OptionItem) itemOrName : options.item((String) itemOrName);
    }

    /** A condition that holds while the item (or the item of that name) has the given value. */
    public Condition createConditionValueEquals(Object item, Object value) {
        OptionItem source = item(item);
        return new Condition(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return value.equals(source.getValue());
            }
        });
    }

    /** Enables the target (an item, its name or a group) only while the condition holds, too. */
    public void setEnabledOnCondition(Condition condition, Object target) {
        if (target instanceof OptionGroup) {
            OptionGroup group = (OptionGroup) target;
            group.enabledIf = group.enabledIf.and(condition);
        } else {
            OptionItem item = item(target);
            item.enabledIf = item.enabledIf.and(condition);
        }
    }

    /** Enables the target only while the source item has the given value. */
    public void setEnabledOnValueEquals(Object source, Object value, Object target) {
        setEnabledOnCondition(createConditionValueEquals(source, value), target);
    }

    public void addDependency(Object source, Object value, Object target) {
        setEnabledOnValueEquals(source, value, target);
    }

    public void enableOnValueEquals(Object source, Object value, Object target) {
        setEnabledOnValueEquals(source, value, target);
    }

    public Condition condition(Object item, Object value) {
        return createConditionValueEquals(item, value);
    }

    public void enableOnCondition(Condition condition, Object target) {
        setEnabledOnCondition(condition, target);
    }

    public void link(Condition condition, Object target) {
        setEnabledOnCondition(condition, target);
    }
}
