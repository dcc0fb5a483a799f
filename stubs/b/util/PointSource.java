// Replaces a class of an obfuscated library that can't be had: something that gives a point, here a centre.
package b.util;

public interface PointSource {
    double getCenterX2();

    double getCenterY2();
}
