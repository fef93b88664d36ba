/*
 * Fixed state value: red color with the label FEHLER, set at construction.
 */
package LanraVik;

import java.awt.Color;

public class MagicRemoteError extends LanraVik_2 {
    public MagicRemoteError() {
        stateColor = Color.red;
        stateText = "FEHLER";
    }
}
