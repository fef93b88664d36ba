/*
 * Stand-in for the instrument host: where the host's user messages go.
 */
package mnet.remote;

public class UserMsgCtrl {
    private boolean receiveAll = true;
    private UserMsgListener listener;

    public boolean isReceiveAllUserMessages() {
        return receiveAll;
    }

    public void setReceiveAllUserMessages(boolean receiveAll) {
        this.receiveAll = receiveAll;
    }

    /**
     * The host would show its own message boxes over this window; the stand-in shows none.
     */
    public void setParentForAllMessages(java.awt.Component parent) {
    }

    public void setUserMsgListener(UserMsgListener listener) {
        this.listener = listener;
    }

    void send(RemoteUserMsg msg) {
        MagicRemoteInterface.report("user message: " + msg.getMsgText());
        if (listener != null) {
            listener.userMsgReceived(msg);
        }
    }
}
