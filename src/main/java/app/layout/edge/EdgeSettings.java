package app.layout.edge;

/**
 * How a layout treats an edge: the sides its ends attach to, its style and its priority. No
 * layouter of this program reads them, so they are not kept.
 */
public class EdgeSettings {
    public EdgeSettings(final PortSide sourceSide, final PortSide targetSide) {
    }

    public void setStyle(final EdgeStyle style) {
    }

    public void setPriority(final int priority) {
    }
}
