/*
 * Stand-in for the border factory of a commercial look and feel that no registry serves: it hands
 * out plain Swing borders.
 */
package com.incors.plaf.alloy;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class AlloyCommonBorderFactory {
    public static Border createStandardComponentBorder() {
        return BorderFactory.createLineBorder(java.awt.Color.GRAY);
    }

    public static Border createSmallButtonBorder() {
        return BorderFactory.createEmptyBorder(2, 4, 2, 4);
    }
}
