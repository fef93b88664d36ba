/*
 * Checks what a normal start shows and what the menu actions do, on one program started once for
 * the whole class. The tests run in the order of their @Order numbers and share the main window,
 * the host window and the settings, so each test sees what the earlier ones left. Each test closes
 * the dialogs it opened, so the harness's watchdog finds nothing left open. The last test hides
 * both windows, so it must come after all the others.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import InfoDialog.InfoDialog_2;
import Options.Options_2;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InitTest extends ProgramHarness {

    @BeforeAll
    static void startProgram() throws Exception {
        prepare();
        start();
    }

    /**
     * Picks the "Hide" window style and clears "Visible" on the event thread, but leaves the
     * dialog open so the caller chooses Cancel or OK.
     */
    private static Options_2 openSettingsHidingBothWindows() {
        Options_2 dialog = openSettings();
        onEdt(() -> {
            button(dialog, JRadioButton.class, "Hide").setSelected(true);
            button(dialog, JCheckBox.class, "Visible").setSelected(false);
        });
        return dialog;
    }

    @Test
    @Order(1)
    void initShowsReadyInGreenAndTheWorkplace() {
        assertEquals("READY", stateField().getText());
        assertEquals(Color.green, stateField().getBackground());
        // find returns null when no label has this exact text.
        assertTrue(find(mainWindow(), JLabel.class, l -> "Workplace 1".equals(l.getText())) != null);
    }

    @Test
    @Order(2)
    void hostWindowIsShownAsTheSettingsSay() {
        // The host window may appear after start returns, so the test waits for it before reading
        // its state.
        await(() -> hostWindow().isShowing());
        assertEquals(Frame.NORMAL, hostWindow().getExtendedState());
    }

    @Test
    @Order(3)
    void settingsDialogListsTheHostsWorkplaces() {
        Options_2 dialog = openSettings();
        // The predicate accepts any combo box, so this is the first one in the dialog's component
        // tree.
        JComboBox<?> workplaces = find(dialog, JComboBox.class, c -> true);
        assertEquals(2, workplaces.getItemCount());
        assertEquals("Workplace 1", workplaces.getItemAt(0));
        assertEquals("Workplace 2", workplaces.getItemAt(1));
        close(dialog, "Cancel");
    }

    @Test
    @Order(4)
    void pathButtonShowsTheSettingsFolder() {
        Options_2 dialog = openSettings();
        click(button(dialog, JButton.class, "Settings path"));
        // Only the end of the path is compared, so the absolute prefix does not matter.
        assertTrue(answer().endsWith(SETTINGS.toString()));
        close(dialog, "Cancel");
    }

    @Test
    @Order(5)
    void settingsCancelKeepsTheOldValues() {
        Options_2 dialog = openSettingsHidingBothWindows();
        close(dialog, "Cancel");
        assertTrue(mainWindow().isVisible());
        assertTrue(hostWindow().isVisible());
    }

    @Test
    @Order(6)
    void saveWritesTheFileWithTxtAppended() throws Exception {
        Path saved = Paths.get("target", "saved-list.txt");
        // Deleting first means the wait below proves that this run wrote the file.
        Files.deleteIfExists(saved);
        click(menuItem("Save..."));
        JFileChooser chooser = find(window(JDialog.class), JFileChooser.class, c -> true);
        onEdt(() -> {
            // The chosen name has no extension, so the file that appears as saved-list.txt shows
            // that ".txt" was added.
            chooser.setSelectedFile(new File("target", "saved-list"));
            chooser.approveSelection();
        });
        await(() -> Files.exists(saved));
    }

    @Test
    @Order(7)
    void aboutOpensAndCloses() {
        click(menuItem("About..."));
        InfoDialog_2 about = window(InfoDialog_2.class);
        click(button(about, JButton.class, "Schließen"));
        await(() -> !about.isShowing());
    }

    @Test
    @Order(8)
    void settingsOkAppliesWindowStyleAndVisibility() {
        // These are the same changes as in the Cancel test, but confirmed with OK, so both windows
        // must become invisible.
        Options_2 dialog = openSettingsHidingBothWindows();
        close(dialog, "OK");
        await(() -> !mainWindow().isVisible() && !hostWindow().isVisible());
    }
}
