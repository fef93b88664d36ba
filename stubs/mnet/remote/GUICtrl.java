/*
 * Stand-in for the instrument host: controls the host's window, on the event thread.
 */
package mnet.remote;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Logs each window call, then changes the frame later on the event thread.
 */
public class GUICtrl {
    final JFrame frame;

    GUICtrl(JFrame frame) {
        this.frame = frame;
    }

    public void showFrame() {
        MagicRemoteInterface.report("window shown");
        SwingUtilities.invokeLater(() -> frame.setVisible(true));
    }

    public void restoreFrame() {
        MagicRemoteInterface.report("window restored");
        SwingUtilities.invokeLater(() -> frame.setExtendedState(Frame.NORMAL));
    }

    public void minimizeFrame() {
        MagicRemoteInterface.report("window minimized");
        SwingUtilities.invokeLater(() -> frame.setExtendedState(Frame.ICONIFIED));
    }

    public void hideFrame() {
        MagicRemoteInterface.report("window hidden");
        SwingUtilities.invokeLater(() -> frame.setVisible(false));
    }
}
