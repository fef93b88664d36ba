/*
 * Stand-in for the instrument host's remote interface, which no registry serves. It keeps the
 * workplaces and methods read from the host folder (see stubs/host), and prints every call it
 * receives on standard output and in a small window of its own, the host's window.
 */
package mnet.remote;

import java.awt.BorderLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class MagicRemoteInterface {
    private static final WorkplaceCtrl WORKPLACE_CTRL = new WorkplaceCtrl();
    private static final UserMsgCtrl USER_MSG_CTRL = new UserMsgCtrl();
    private static GUICtrl guiCtrl;
    private static JTextArea hostLog;
    private static boolean hideFrameOnExit;

    /**
     * args[0] is the host folder, which holds host.properties.
     */
    public static void init(String[] args) {
        Properties host = new Properties();
        try (InputStream in = new FileInputStream(args[0] + "/host.properties")) {
            host.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("host folder not readable: " + args[0], e);
        }
        WORKPLACE_CTRL.load(host);
        JFrame frame = new JFrame("Instrument host");
        hostLog = new JTextArea(12, 50);
        hostLog.setEditable(false);
        frame.getContentPane().add(new JScrollPane(hostLog), BorderLayout.CENTER);
        frame.pack();
        frame.setLocation(320, 50);
        guiCtrl = new GUICtrl(frame);
        report("init " + args[0]);
    }

    public static void setHideFrameOnExit(boolean hide) {
        hideFrameOnExit = hide;
    }

    public static WorkplaceCtrl getWorkplaceCtrl() {
        return WORKPLACE_CTRL;
    }

    /**
     * null until init.
     */
    public static GUICtrl getGUICtrl() {
        return guiCtrl;
    }

    public static UserMsgCtrl getUserMsgCtrl() {
        return USER_MSG_CTRL;
    }

    /**
     * Closes the host's window, or only hides it when setHideFrameOnExit(true) was called.
     */
    public static boolean shutdown() {
        report("shutdown");
        if (guiCtrl != null) {
            if (hideFrameOnExit) {
                guiCtrl.hideFrame();
            } else {
                SwingUtilities.invokeLater(guiCtrl.frame::dispose);
            }
        }
        return true;
    }

    static void report(final String line) {
        System.out.println("host: " + line);
        if (hostLog != null) {
            SwingUtilities.invokeLater(() -> hostLog.append(line + "\n"));
        }
    }
}
