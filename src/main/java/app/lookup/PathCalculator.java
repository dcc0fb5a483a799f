package app.lookup;

import java.awt.geom.GeneralPath;

/** Edge configuration part: computes the path an edge is drawn along. */
public interface PathCalculator {
    GeneralPath calcPath(EdgeRealizer edge);
}
