/*
 * Stand-in for the instrument host: one message the host reports to its user.
 */
package mnet.remote;

public class RemoteUserMsg {
    private final String title;
    private final String ref;
    private final String text;
    private final String tip;

    RemoteUserMsg(String title, String ref, String text, String tip) {
        this.title = title;
        this.ref = ref;
        this.text = text;
        this.tip = tip;
    }

    public String getMsgTitle() {
        return title;
    }

    public String getMsgRef() {
        return ref;
    }

    public String getMsgText() {
        return text;
    }

    public String getMsgTip() {
        return tip;
    }
}
