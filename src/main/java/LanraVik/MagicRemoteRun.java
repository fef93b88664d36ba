/*
 * Fixed state value: orange color with the label BUSY, set at construction.
 */
package LanraVik;

import java.awt.Color;

public class MagicRemoteRun extends LanraVik_2 {
    public MagicRemoteRun() {
        stateColor = Color.orange;
        stateText = "BUSY";
    }
}
