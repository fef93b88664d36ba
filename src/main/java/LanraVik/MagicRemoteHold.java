/*
 * Fixed state value: gray color and label HOLD, sharing gray with INIT.
 */
package LanraVik;

import java.awt.Color;

public class MagicRemoteHold extends LanraVik_2 {
    public MagicRemoteHold() {
        stateColor = Color.gray;
        stateText = "HOLD";
    }
}
