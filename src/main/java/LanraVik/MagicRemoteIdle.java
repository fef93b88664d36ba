/*
 * Fixed state value: green color with the label READY, set at construction.
 */
package LanraVik;

import java.awt.Color;

public class MagicRemoteIdle extends LanraVik_2 {
    public MagicRemoteIdle() {
        stateColor = Color.green;
        stateText = "READY";
    }
}
