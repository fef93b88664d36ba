/*
 * Stand-in for the theme factory of a commercial look and feel that no registry serves.
 */
package com.incors.plaf.alloy.themes.custom;

import java.awt.Color;

import com.incors.plaf.alloy.AlloyTheme;

public class CustomThemeFactory {
    public static AlloyTheme createTheme(Color primary, Color secondary, Color desktop, Color selection,
                                         Color rollover, Color highlight) {
        return new AlloyTheme();
    }
}
