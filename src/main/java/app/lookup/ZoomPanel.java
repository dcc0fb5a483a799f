package app.lookup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Zoom-in and zoom-out buttons for a view, within a smallest and a largest zoom. A click zooms
 * once; holding a button down keeps zooming.
 */
public class ZoomPanel extends JPanel {
    final GraphView view;
    private final double minZoom;
    private final double maxZoom;

    public ZoomPanel(final GraphView view, final double minZoom, final double maxZoom) {
        this.view = view;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        add(button(new ZoomAction(this, 1.25, null), "+"));
        add(button(new ZoomAction(this, 0.8, null), "-"));
    }

    /** A button for the action whose timer runs while the button is held down. */
    private static JButton button(final ZoomAction action, final String text) {
        final JButton button = new JButton(action);
        button.setText(text);
        button.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                action.timer.start();
            }

            public void mouseReleased(final MouseEvent e) {
                action.timer.stop();
            }
        });
        return button;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }
}
