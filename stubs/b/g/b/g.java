// Replaces a class of an obfuscated library that can't be had: the key of one part of a node realizer configuration.
package b.g.b;

public interface g {}
