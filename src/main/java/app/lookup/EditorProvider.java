package app.lookup;

/** Edge configuration part: provides the in-place editor. */
public interface EditorProvider {}
