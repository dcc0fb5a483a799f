// Replaces a class of an obfuscated library that can't be had: the type of an option item, which app.option.OptionItem implements.
package b.h;

public interface Setting {
}
