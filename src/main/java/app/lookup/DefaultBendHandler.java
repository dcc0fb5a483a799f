package app.lookup;

/** The bend handler of the default edge configuration; bends are edited through the realizer. */
public class DefaultBendHandler implements BendHandler {}
