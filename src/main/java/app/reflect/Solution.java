package app.reflect;

/** The solution of a pairing table. */
public interface Solution {
}
