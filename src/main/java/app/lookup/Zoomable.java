package app.lookup;

/** Something shown at a zoom factor. */
public interface Zoomable {
    double getZoom();

    void setZoom(double zoom);
}
