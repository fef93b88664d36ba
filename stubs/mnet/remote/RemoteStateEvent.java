/*
 * Stand-in for the instrument host: a state event of one workplace. Command 0 carries a new
 * state, command 7 a new running phase.
 */
package mnet.remote;

public class RemoteStateEvent {
    private final String controlName;
    private final int command;
    private final String controlState;
    private final String runningPhase;

    RemoteStateEvent(String controlName, int command, String controlState, String runningPhase) {
        this.controlName = controlName;
        this.command = command;
        this.controlState = controlState;
        this.runningPhase = runningPhase;
    }

    public int getCommand() {
        return command;
    }

    public String getControlName() {
        return controlName;
    }

    public String getControlState() {
        return controlState;
    }

    public String getRunningPhase() {
        return runningPhase;
    }
}
