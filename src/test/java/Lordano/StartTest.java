/*
 * Checks start-up argument handling, the log format, the Utilities lookups against the host and
 * shutdown through Exit. The tests run by @Order and build on each other: the second starts the
 * program that the later ones inspect and finally end.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import Utils.Utilities;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends ProgramHarness {

    @Test
    @Order(1)
    void mutexZeroShowsAlreadyRunningAndEnds() throws Exception {
        CompletableFuture<String> dialog = answerLater();
        // With "0" as the second argument, the program reports it is already running and exits
        // with status 0.
        assertThrows(SecurityException.class, () -> start(HOST, "0"));
        assertTrue(dialog.get().contains("already running"));
        assertEquals(0, exitStatus());
    }

    @Test
    @Order(2)
    void argumentsUpToOneEndingInBackslashAreTheHostFolder() throws Exception {
        prepare();
        // The folder name itself ends in a backslash, and it must exist for the split arguments
        // below to name it.
        Path host = Paths.get("target", "my host\\");
        Files.createDirectories(host);
        Files.copy(Paths.get(HOST, "host.properties"), host.resolve("host.properties"), StandardCopyOption.REPLACE_EXISTING);
        // "target/my" and "host\" are joined with a space into one host folder because the second
        // ends in a backslash, and "7" follows as the next argument, logged as args[1].
        start("target/my", "host\\", "7");
        assertTrue(log().contains("args[0]=target/my host\\\r\n"));
        assertTrue(log().contains("args[1]=7\r\n"));
        assertEquals("READY", stateField().getText());
    }

    @Test
    @Order(3)
    void logHoldsOneLineARecord() {
        String log = log();
        assertTrue(log.contains("INFO MagicPath=" + SETTINGS + "\r\n"));
        for (String line : log.split("\r\n")) {
            // Each line must start with a date, a time and one of INFO, WARNING or SEVERE, so no
            // record may span lines.
            assertTrue(line.matches("\\d\\d\\.\\d\\d\\.\\d{4} - \\d\\d:\\d\\d:\\d\\d: (INFO|WARNING|SEVERE) .*"), line);
        }
    }

    @Test
    @Order(4)
    void utilitiesCheckTheHostsWorkplacesAndMethods() {
        assertTrue(Utilities.WorkplaceExists("Workplace 2"));
        // Names must match whole: "Workplace" and "Cations" are only prefixes of existing names.
        assertFalse(Utilities.WorkplaceExists("Workplace"));
        assertTrue(Utilities.MethodExists("Cations Standard"));
        assertFalse(Utilities.MethodExists("Cations"));
    }

    @Test
    @Order(5)
    void exitShutsTheHostDownAndEnds() throws Exception {
        Frame host = hostWindow();
        click(menuItem("Exit"));
        assertEquals(0, exitStatus());
        // The host frame must end up non-displayable, which shows the host was shut down, not only
        // hidden.
        await(() -> !host.isDisplayable());
    }
}
