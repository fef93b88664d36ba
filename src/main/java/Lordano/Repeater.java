/*
 * Runs a determination repeatedly on a background thread, loading a method and starting it up to
 * count times. It stops early when the method is missing or an ERROR state event arrives. A
 * listener registered at construction turns running-phase events into the volatile workplaceBusy
 * flag and wakes waiters when the phase returns to NothingRunningPhase. waitTillReady blocks on
 * the listener's monitor after each remote command, so each load and start finishes before the
 * next step.
 */
package Lordano;

import mnet.remote.DeterminationSampleData;
import mnet.remote.MagicRemoteInterface;
import mnet.remote.RemoteStateChangeListener;
import mnet.remote.RemoteStateEvent;

public class Repeater {
    private String workplaceName = "";

    private volatile boolean workplaceBusy = false;
    private volatile boolean errorOccured = false;

    public Repeater() {
        // The field initializer of remoteStateChangeListener runs before this body, so the
        // listener is non-null when registered.
        MagicRemoteInterface.getWorkplaceCtrl().addRemoteStateChangeListener(remoteStateChangeListener);
    }

    public void startDetermMultiple(String workplaceName, final String methodName, final DeterminationSampleData determinationSampleData, final int count) {
        // Read by the worker thread and by the listener, which ignores events for other control
        // names.
        this.workplaceName = workplaceName;

        MagicRemoteInterface.getWorkplaceCtrl().setDetermMode(workplaceName, 1);

        Thread repeaterThread = new Thread(new Runnable() {
            public void run() {

                // With count 0 or less nothing starts; a true result ends the remaining
                // repetitions.
                for (int i = 1; i <= count; i++) {
                    // Methode starten
                    if (startDeterm(methodName, determinationSampleData) == true)
                        break;
                }
            }
        }, "DetermRepeater");
        // Returns at once; the caller is not told when the repetitions finish.
        repeaterThread.start();
    }

    /**
     * Laedt die Methode und startet eine Bestimmung.
     *
     * @return true, wenn die Methode nicht existiert oder ein Fehler aufgetreten ist
     */
    private boolean startDeterm(String methodName, DeterminationSampleData determinationSampleData) {
        // Reset per run so only errors reported during this load and start count.
        errorOccured = false;

        // A null method name skips all commands and returns false, so every iteration does
        // nothing.
        if (methodName != null) {
            // Methode laden
            MagicRemoteInterface.getWorkplaceCtrl().loadMethod(workplaceName, methodName);
            waitTillReady();

            // Checked after loading, so a missing method still triggers one load and wait.
            if (!isMethodExisting(methodName)) {
                return true;
            }

            MagicRemoteInterface.getWorkplaceCtrl().setDeterminationSampleData(workplaceName, determinationSampleData);

            // Bestimmung starten
            MagicRemoteInterface.getWorkplaceCtrl().startDetermination(workplaceName);
            waitTillReady();
        }
        return errorOccured;
    }

    /**
     * Scans every group's list and returns on the first exact match.
     */
    private static boolean isMethodExisting(String methodName) {
        String[] methodGroups = MagicRemoteInterface.getWorkplaceCtrl().getMethodGroupList();
        for (String methodGroup : methodGroups) {
            String[] methodList = MagicRemoteInterface.getWorkplaceCtrl().getMethodList(methodGroup);
            for (String meth : methodList) {
                if (meth.equals(methodName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void waitTillReady() {

        do {
            synchronized (remoteStateChangeListener) {
                try {
                    // The 2-second wait gives the busy-phase event time to arrive; if the
                    // workplace is busy, it waits without timeout until notified. An interrupt is
                    // swallowed and the loop checks workplaceBusy again.
                    remoteStateChangeListener.wait(2000);
                    if (workplaceBusy) remoteStateChangeListener.wait();
                } catch (InterruptedException e) {
                    // do nothing
                }
            }
        }
        while (workplaceBusy);
    }

    RemoteStateChangeListener remoteStateChangeListener = new RemoteStateChangeListener() {

        public void remoteStateChanged(RemoteStateEvent e) {

            // wird nur auf das eigene Workplace reagiert
            if (workplaceName.equals(e.getControlName())) {

                // wenn das Event ein Statechange (RemoteState) ist
                if (e.getCommand() == 0) {
                    // Command 0 carries the control state; only ERROR sets the flag, which
                    // startDeterm clears again.
                    if (e.getControlState().equals("ERROR"))
                        errorOccured = true;
                }

                // wenn das Event ein Phasenchange (RunningPhase) ist
                else if (e.getCommand() == 7) {
                    if (e.getRunningPhase().equals("NothingRunningPhase")) {
                        // Cleared before notifyAll so a woken thread's loop condition sees false
                        // and exits.
                        workplaceBusy = false;

                        // this is the listener itself, the same monitor waitTillReady waits on.
                        synchronized (this) {
                            notifyAll();
                        }
                    } else
                        workplaceBusy = true;
                }
            }
        }
    };
}
