/*
 * Stand-in for the instrument host: where the host's user messages go.
 */
package mnet.remote;

import java.awt.Component;

public class UserMsgCtrl {
    private boolean receiveAll = true;
    private Component parent;
    private UserMsgListener listener;

    public boolean isReceiveAllUserMessages() {
        return receiveAll;
    }

    public void setReceiveAllUserMessages(boolean receiveAll) {
        this.receiveAll = receiveAll;
    }

    public void setParentForAllMessages(Component parent) {
        this.parent = parent;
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
