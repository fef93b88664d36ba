/*
 * Stand-in for the instrument host: receives the host's user messages.
 */
package mnet.remote;

public interface UserMsgListener {
    int userMsgReceived(RemoteUserMsg msg);
}
