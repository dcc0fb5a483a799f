package app.layout.edge;

/**
 * How a layout treats an edge: the sides its ends attach to, its style and its priority.
 */
public class EdgeSettings {
    private final PortSide sourceSide;
    private final PortSide targetSide;
    private EdgeStyle style;
    private int priority;

    public EdgeSettings(final PortSide sourceSide, final PortSide targetSide) {
        this.sourceSide = sourceSide;
        this.targetSide = targetSide;
    }

    public void setStyle(final EdgeStyle style) {
        this.style = style;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public PortSide getSourceSide() {
        return sourceSide;
    }

    public PortSide getTargetSide() {
        return targetSide;
    }

    public EdgeStyle getStyle() {
        return style;
    }

    public int getPriority() {
        return priority;
    }
}
