/*
 * Stand-in for the instrument host: receives the state events of its workplaces.
 */
package mnet.remote;

public interface RemoteStateChangeListener {
    void remoteStateChanged(RemoteStateEvent event);
}
