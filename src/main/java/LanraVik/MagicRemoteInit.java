/*
 * Fixed state value: gray color and label INIT; only text distinguishes it from HOLD.
 */
package LanraVik;

import java.awt.Color;

public class MagicRemoteInit extends LanraVik_2 {
    public MagicRemoteInit() {
        stateColor = Color.gray;
        stateText = "INIT";
    }
}
