/*
 * Stand-in for a commercial look and feel that no registry serves. It keeps the licence check in
 * force: no licence code is valid here, so it always reports itself as unsupported and
 * UIManager.setLookAndFeel refuses to install it.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class AlloyLookAndFeel extends BasicLookAndFeel {
    public AlloyLookAndFeel(AlloyTheme theme) {
    }

    /**
     * The stand-in is never installed, so it keeps none of the settings, the licence code included.
     */
    public static void setProperty(String key, String value) {
    }

    public String getName() {
        return "Alloy";
    }

    public String getID() {
        return "Alloy";
    }

    public String getDescription() {
        return "Stand-in look and feel without a valid licence";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    /**
     * The licence set under "alloy.licenseCode" is never accepted by the stand-in.
     */
    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
