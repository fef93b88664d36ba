/*
 * Checks that Repeater runs one method several times in a row on one workplace. It watches the
 * workplace's state changes through the remote interface, without opening the main window.
 */
package Lordano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import mnet.remote.DeterminationSampleData;
import mnet.remote.MagicRemoteInterface;

class RepeaterTest extends ProgramHarness {

    @Test
    void countTwoRunsTheMethodTwiceOneAfterTheOther() {
        MagicRemoteInterface.init(new String[] {HOST});
        List<String> states = new CopyOnWriteArrayList<String>();
        // Only events with command 0 for Workplace 1 are collected; the copy-on-write list lets
        // the listener add while await reads.
        MagicRemoteInterface.getWorkplaceCtrl().addRemoteStateChangeListener(e -> {
            if (e.getCommand() == 0 && "Workplace 1".equals(e.getControlName())) {
                states.add(e.getControlState());
            }
        });
        new Repeater().startDetermMultiple("Workplace 1", "Anions Standard", new DeterminationSampleData(), 2);
        await(() -> states.size() == 4);
        // BUSY and READY alternating shows that the second run began only after the first had
        // ended.
        assertEquals(Arrays.asList("BUSY", "READY", "BUSY", "READY"), states);
    }
}
