/*
 * Stand-in for a commercial look and feel that no registry serves. It keeps the licence check in
 * force: no licence code is valid here, so it always reports itself as unsupported and
 * UIManager.setLookAndFeel refuses to install it.
 */
package com.incors.plaf.alloy;

import java.util.Properties;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class AlloyLookAndFeel extends BasicLookAndFeel {
    private static final Properties PROPERTIES = new Properties();

    public AlloyLookAndFeel(AlloyTheme theme) {
    }

    public static void setProperty(String key, String value) {
        PROPERTIES.setProperty(key, value);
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
