/*
 * Runs the real program inside the test JVM and reads back what it shows on screen and writes to
 * its log. A per-class @BeforeAll starts a watchdog that hides modal dialogs left showing for over
 * ten seconds. It also installs a security manager that turns System.exit into a recorded status
 * plus a SecurityException. An @AfterEach then fails the test if the watchdog had to step in. The
 * helpers find windows and components by type and text, click later on the event thread and poll
 * with await, since the program reacts on its own threads.
 */
package Lordano;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import Options.Options_2;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Starts the program as Hauptklasse.main does, in the settings folder that the build hands in, and
 * reads what it shows and writes. Calls to System.exit are caught and their status kept.
 */
abstract class ProgramHarness {
    /**
     * The build must set settings.dir; without it Paths.get receives null and class initialisation
     * fails.
     */
    static final Path SETTINGS = Paths.get(System.getProperty("settings.dir"));
    static final String HOST = "stubs/host";
    /**
     * Tests write parameters here, and the program removes the file once it has read it, which the
     * tests wait for.
     */
    static final Path PARAM = SETTINGS.resolve("param.txt");
    /**
     * Only checkExit below adds to this queue, and exitStatus takes from it.
     */
    static final BlockingQueue<Integer> EXITS = new LinkedBlockingQueue<Integer>();

    /** Modal dialogs that no test answered; the watchdog closes them so that no test hangs. */
    static final List<String> UNANSWERED = new CopyOnWriteArrayList<String>();

    @BeforeAll
    static void trapExitAndDialogs() {
        // Loads the toolkit and Swing's classes on one thread, before the others below touch them.
        onEdt(JOptionPane::new);
        Thread watchdog = new Thread(() -> {
            Map<Window, Long> seen = new HashMap<Window, Long>();
            while (true) {
                long now = System.currentTimeMillis();
                for (Window w : Window.getWindows()) {
                    // Only showing modal dialogs are timed. Any other window is dropped from the
                    // map, so a dialog that is reopened starts a fresh ten-second count.
                    if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
                        seen.putIfAbsent(w, now);
                        if (now - seen.get(w) > 10000) {
                            JOptionPane pane = find(w, JOptionPane.class, p -> true);
                            // Records the message of a JOptionPane if the dialog holds one,
                            // otherwise the window's name, for the check after each test.
                            UNANSWERED.add(pane == null ? w.getName() : String.valueOf(pane.getMessage()));
                            // Hiding a modal dialog also releases the thread that showed it.
                            SwingUtilities.invokeLater(() -> w.setVisible(false));
                            seen.remove(w);
                        }
                    } else {
                        seen.remove(w);
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "DialogWatchdog");
        // Daemon, so the endless loop does not keep the JVM alive once the tests end.
        watchdog.setDaemon(true);
        watchdog.start();
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed; only exit is intercepted.
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                EXITS.add(status);
                // The exception unwinds the caller of System.exit, so a test that expects an exit
                // wraps start in assertThrows(SecurityException.class).
                throw new SecurityException("exit " + status);
            }
        });
    }

    @AfterEach
    void noDialogLeftOpen() {
        // Fails the test when the watchdog had to close a dialog that nobody answered.
        assertTrue(UNANSWERED.isEmpty(), "unanswered dialogs: " + UNANSWERED);
    }

    @AfterAll
    static void releaseExit() {
        // Each class's @BeforeAll installs a new manager, so removing it after a class leaves the
        // next class still guarded.
        System.setSecurityManager(null);
    }

    /** An empty settings folder with LordaNo.ini, each "Key=Value" given replacing its line. */
    static void prepare(String... lines) throws IOException {
        emptySettings();
        // The template is read from the working directory as US-ASCII.
        String ini = Files.readString(Paths.get("LordaNo.ini"), StandardCharsets.US_ASCII);
        for (String line : lines) {
            // For "AutoInit=0" the key part is "AutoInit=", so the pattern is (?m)^AutoInit=.*$
            // and only the first line starting with it becomes "AutoInit=0". A key the template
            // lacks adds nothing.
            ini = ini.replaceFirst("(?m)^" + line.substring(0, line.indexOf('=') + 1) + ".*$", line);
        }
        Files.writeString(SETTINGS.resolve("LordaNo.ini"), ini, StandardCharsets.US_ASCII);
    }

    static void emptySettings() throws IOException {
        Files.createDirectories(SETTINGS);
        // Only entries at the top level are deleted, and a non-empty subfolder would make
        // Files.delete throw.
        for (Path file : Files.list(SETTINGS).toArray(Path[]::new)) {
            Files.delete(file);
        }
    }

    static void start(String... args) {
        // With no arguments, the host folder and "1" are passed; StartTest shows that "0" makes
        // the program report it is already running.
        Hauptklasse.main(args.length == 0 ? new String[] {HOST, "1"} : args);
    }

    static int exitStatus() throws InterruptedException {
        // Waits up to ten seconds, since the exit may come from another thread after the call has
        // returned.
        Integer status = EXITS.poll(10, TimeUnit.SECONDS);
        if (status == null) {
            fail("the program did not exit");
        }
        return status;
    }

    /** The main window of the last start. */
    static Hauptklasse mainWindow() {
        Hauptklasse last = null;
        // Scans every frame and keeps the last match rather than the first.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof Hauptklasse) {
                last = (Hauptklasse) frame;
            }
        }
        assertTrue(last != null, "no main window");
        return last;
    }

    static Frame hostWindow() {
        Frame last = null;
        for (Frame frame : Frame.getFrames()) {
            if ("Instrument host".equals(frame.getTitle())) {
                last = frame;
            }
        }
        assertTrue(last != null, "no host window");
        return last;
    }

    static JMenuItem menuItem(String text) {
        JMenuBar bar = mainWindow().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // Only the direct items of each top-level menu are searched, and the first item with
            // the exact text wins.
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                    return (JMenuItem) item;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    static Options_2 openSettings() {
        // click returns at once, so window waits for the dialog to show.
        click(menuItem("Settings..."));
        return window(Options_2.class);
    }

    static void close(Options_2 dialog, String button) {
        click(button(dialog, JButton.class, button));
        await(() -> !dialog.isShowing());
    }

    static JTextField stateField() {
        // The first text field in the window's component tree is taken as the state display.
        return find(mainWindow(), JTextField.class, f -> true);
    }

    /** Waits for a showing window of the type. */
    static <T extends Window> T window(Class<T> type) {
        List<T> found = new ArrayList<T>();
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    // The list carries the result out of the lambda; the first showing window of
                    // the type in getWindows order wins.
                    found.add(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Waits for a message dialog, closes it and gives its text. */
    static String answer() {
        List<JOptionPane> found = new ArrayList<JOptionPane>();
        await(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
                if (pane != null) {
                    found.add(pane);
                    return true;
                }
            }
            return false;
        });
        JOptionPane pane = found.get(0);
        // Setting the value on the event thread is what closes a dialog built by JOptionPane; the
        // message is read afterwards from the same pane.
        onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    /** For a dialog that blocks the calling thread. */
    static CompletableFuture<String> answerLater() {
        // Runs answer on the common pool, so the test thread is free to call start, which stays
        // blocked in the modal dialog until answer closes it.
        return CompletableFuture.supplyAsync(ProgramHarness::answer);
    }

    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // Depth-first: each child is tested before its own children, and the root itself is never
        // tested.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type, test);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
        T button = find(root, type, b -> text.equals(b.getText()));
        assertTrue(button != null, "no button " + text);
        return button;
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            // An exception thrown by r arrives wrapped in InvocationTargetException, and
            // rethrowing it as an AssertionError fails the test with that cause.
            throw new AssertionError(e);
        }
    }

    static void await(BooleanSupplier condition) {
        // Polls every 50 ms for at most 20 s, checking the condition before the first sleep, so
        // one that is already true returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String log() {
        try {
            return Files.readString(SETTINGS.resolve("Log.txt"));
        } catch (IOException e) {
            // A log that is missing or not valid UTF-8 reads as empty, so a wait on its content
            // simply keeps polling.
            return "";
        }
    }

    static void awaitLog(String text) {
        await(() -> log().contains(text));
    }
}
