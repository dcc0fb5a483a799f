package app.option;

import b.h.Condition;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A group of items shown together under the title "OptionGroup.title". A condition on the group
 * enables or disables all its items, also those added after the condition was made.
 */
public class OptionGroup {
    private final Map<String, String> properties = new HashMap<>();
    Condition enabledIf = new Condition(new BooleanSupplier() {
        public boolean getAsBoolean() {
            return true;
        }
    });

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public void setAttribute(String key, String value) {
        setProperty(key, value);
    }

    String title() {
        return properties.get("OptionGroup.title");
    }

    /** Puts the item into this group and returns it. */
    public OptionItem add(OptionItem item) {
        item.group = this;
        return item;
    }

    public OptionItem addItem(OptionItem item) {
        return add(item);
    }
}
