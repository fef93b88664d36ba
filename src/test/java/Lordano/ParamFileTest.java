/*
 * Feeds the program parameter files and checks how it starts determinations from them and reports
 * bad input, through the state field, message dialogs and the log. One program start is shared and
 * the tests run by @Order, so each begins with the state the one before left. Most tests wait for
 * the file to vanish or the state to change before checking.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import mnet.remote.MagicRemoteInterface;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ParamFileTest extends ProgramHarness {
    @BeforeAll
    static void startProgram() throws Exception {
        prepare();
        start();
    }

    private static void drop(String params) throws Exception {
        // Writing the file is what triggers the program; this returns before the program has read
        // it.
        Files.writeString(PARAM, params, StandardCharsets.US_ASCII);
    }

    private static void awaitState(String state) {
        await(() -> state.equals(stateField().getText()));
    }

    @Test
    @Order(1)
    void paramFileStartsTheDeterminationWithItsValues() throws Exception {
        drop("Workplace=Workplace 2;Method=Anions Fast;Ident=Probe 7;Vial=3;SampleType=Standard 2;\r\n"
                + "Amount=2.5;Dilution=10;Volume=20;Info1=first;Value1=42;Shutdown=1;");
        await(() -> !Files.exists(PARAM));
        awaitState("BUSY");
        assertEquals(Color.orange, stateField().getBackground());
        // With Shutdown=1 the determination ends by logging the hardware shutdown, and by then the
        // state must be READY again.
        awaitLog("shutdown hardware on");
        assertEquals("READY", stateField().getText());
        String log = log();
        for (String sent : new String[] {"Info[1] = first", "Values[1] = 42", "Values[2] = 1", "Amount = 2.5",
                "Dilution = 10", "Ident = Probe 7", "Injections = 1", "SamplePos = 3", "SampleType = Standard 2",
                "SampleVolume = 20", "Methodenstart: Anions Fast auf Arbeitsplatz Workplace 2"}) {
            // Each text is surrounded by a space and CRLF, so it must be a whole log entry;
            // "Values[1] = 420" would not satisfy "Values[1] = 42".
            assertTrue(log.contains(" " + sent + "\r\n"), sent);
        }
    }

    @Test
    @Order(2)
    void unknownMethodIsLoggedAsUserMessageAndNotStarted() throws Exception {
        drop("Workplace=Workplace 2;Method=No Such Method;");
        awaitLog("User Message! The method 'No Such Method'");
        // For three seconds, checked every 50 ms, the state must stay READY, which shows the
        // unknown method never started.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            assertEquals("READY", stateField().getText());
            Thread.sleep(50);
        }
        assertFalse(log().contains("ERROR !!!"));
    }

    @Test
    @Order(3)
    void missingOrBusyWorkplaceShowsErrorAndStartsNothing() throws Exception {
        drop("Workplace=Nowhere;Method=Anions Fast;");
        // answer also closes the error dialog, so the next file is not held up by it.
        assertTrue(answer().contains("the workplace 'Nowhere' does not exist"));
        // Without a Workplace key, the settings' workplace starts, not the refused one.
        drop("Method=Anions Fast;");
        awaitState("BUSY");
        drop("Workplace=Workplace 1;Method=Anions Fast;");
        assertTrue(answer().contains("the workplace 'Workplace 1' is already running"));
        awaitState("READY");
        assertFalse(log().contains("Arbeitsplatz Nowhere"));
        // One occurrence is expected: the Method-only file started Workplace 1, and the refused
        // second start on it logged no start. Counting by split works here because the log goes on
        // after the last match.
        assertEquals(1, log().split("Arbeitsplatz Workplace 1").length - 1);
    }

    @Test
    @Order(4)
    void userMessageIsReportedAsErrorWhileReceivingAll() throws Exception {
        // This switch stays on for the rest of the class, so it comes after the test that expects
        // a plain user message.
        MagicRemoteInterface.getUserMsgCtrl().setReceiveAllUserMessages(true);
        drop("Workplace=Workplace 2;Method=No Such Method;");
        awaitState("FEHLER");
        assertTrue(log().contains("ERROR !!!"));
    }

    @Test
    @Order(5)
    void unreadableVialStartsNothingAndItsValuesAreDropped() throws Exception {
        int before = log().length();
        drop("Ident=Bad;Vial=x;");
        await(() -> !Files.exists(PARAM));
        // Waiting two seconds gives a late start time to show up in the log.
        Thread.sleep(2000);
        assertFalse(log().substring(before).contains("Methodenstart"));
        drop("Method=Anions Fast;");
        await(() -> log().substring(before).contains("Methodenstart: Anions Fast"));
        // The fresh start logs "Sample" as Ident, not "Bad", so the values of the refused file
        // were not carried over.
        assertTrue(log().substring(before).contains(" Ident = Sample\r\n"));
    }
}
