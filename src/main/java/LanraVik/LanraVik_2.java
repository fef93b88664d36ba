/*
 * Holds a status color and text; each subclass constructor sets both.
 */
package LanraVik;

import java.awt.Color;

public class LanraVik_2 {
    public Color stateColor;
    public String stateText;

}
