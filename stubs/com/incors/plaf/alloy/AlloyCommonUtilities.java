/*
 * Stand-in for the helpers of a commercial look and feel that no registry serves.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

import javax.swing.AbstractButton;

public class AlloyCommonUtilities {
    public static void set3DBackground(AbstractButton button, Color color) {
        button.setBackground(color);
    }
}
