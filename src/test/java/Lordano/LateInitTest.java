/*
 * Starts the program with AutoInit=0. It checks that a parameter file is still taken in before
 * initialisation, and that turning Auto init on in Settings sets the host up only once. Both tests
 * share that one start and run by @Order.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import Options.Options_2;

/** AutoInit=0: the host is set up only once Settings switches AutoInit on. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LateInitTest extends ProgramHarness {
    @BeforeAll
    static void startProgram() throws Exception {
        prepare("AutoInit=0");
        start();
    }

    @Test
    @Order(1)
    void paramFileWithWindowStyleIsReadBeforeInit() throws Exception {
        Files.writeString(PARAM, "MagICNetwindow=hide;", StandardCharsets.US_ASCII);
        // The file disappearing shows it was read although the host was not yet initialised.
        await(() -> !Files.exists(PARAM));
    }

    @Test
    @Order(2)
    void switchingAutoInitOnInitialisesOnceAsAtStart() throws Exception {
        // Confirming the same setting twice must not initialise twice; the log count below checks
        // that.
        for (int i = 0; i < 2; i++) {
            Options_2 dialog = openSettings();
            onEdt(() -> button(dialog, JCheckBox.class, "Auto init").setSelected(true));
            close(dialog, "OK");
        }
        await(() -> "READY".equals(stateField().getText()));
        Files.writeString(PARAM, "Method=Anions Fast;", StandardCharsets.US_ASCII);
        await(() -> "BUSY".equals(stateField().getText()));
        // Splitting at "args[0]=" yields one more piece than there are occurrences, so exactly one
        // entry is expected.
        assertEquals(1, log().split("args\\[0\\]=").length - 1);
    }
}
