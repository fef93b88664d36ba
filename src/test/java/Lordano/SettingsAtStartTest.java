/*
 * Starts the program afresh in each test, run by @Order, with a broken or unusual settings folder.
 * It then checks the message shown and the exit status. Dialogs that block start are answered
 * through answerLater, begun before start is called.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;

import javax.swing.JLabel;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsAtStartTest extends ProgramHarness {

    @Test
    @Order(1)
    void missingIniShowsLoadErrorAndEndsWithOne() throws Exception {
        emptySettings();
        CompletableFuture<String> dialog = answerLater();
        // start throws because checkExit turns System.exit into a SecurityException.
        assertThrows(SecurityException.class, () -> start());
        assertEquals(1, exitStatus());
        // The expected text comes from the English resource bundle, so the test follows any change
        // to it there.
        assertEquals(ResourceBundle.getBundle("GUI_en").getString("msg.loaderror"), dialog.get());
    }

    @Test
    @Order(2)
    void utf16IniWithByteOrderMarkIsRead() throws Exception {
        prepare("Workplace=Workplace 2");
        Path ini = SETTINGS.resolve("LordaNo.ini");
        // Rewrites the prepared ini as UTF-16LE with a byte order mark in front.
        Files.writeString(ini, "\uFEFF" + Files.readString(ini), StandardCharsets.UTF_16LE);
        start();
        // The workplace label shows the value that was read from the re-encoded file.
        assertTrue(find(mainWindow(), JLabel.class, l -> "Workplace 2".equals(l.getText())) != null);
    }

    @Test
    @Order(3)
    void configuredWorkplaceMissingFromTheHostShowsError() throws Exception {
        prepare("Workplace=Workplace 3");
        CompletableFuture<String> dialog = answerLater();
        start();
        assertTrue(dialog.get().contains("the workplace 'Workplace 3' does not exist"));
    }

    @Test
    @Order(4)
    void missingSettingsFolderShowsLogErrorAndEndsWithOne() throws Exception {
        emptySettings();
        // This comes last because the folder it deletes is not recreated here.
        Files.delete(SETTINGS);
        CompletableFuture<String> dialog = answerLater();
        assertThrows(SecurityException.class, () -> start());
        assertEquals(1, exitStatus());
        assertTrue(dialog.get().startsWith("The log file could not be opened"));
    }
}
