/*
 * Checks that installing the program's look and feel leaves Swing's current one in place, and that
 * MNetLookAndFeelFactory hands out the colours of ColorDefs.
 */
package mnet.basicgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import Utils.Utilities;

class LookAndFeelTest {

    @Test
    void licenceIsRefusedAndTheDefaultLookStays() {
        LookAndFeel before = UIManager.getLookAndFeel();
        Utilities.setLookAndFeel();
        MNetLookAndFeelFactory.initLookAndFeel();
        // assertSame compares instances, so even a newly installed look and feel equal to the old
        // one would fail.
        assertSame(before, UIManager.getLookAndFeel());
    }

    @Test
    void factoryGivesTheColoursOfColorDefs() {
        assertEquals(ColorDefs.DETAIL_TITLE_BG[2], MNetLookAndFeelFactory.getDetailTitleBackgroundDark(2));
        assertEquals(ColorDefs.METROHM_GREEN_BRIGHT, MNetLookAndFeelFactory.getTooltipBackground());
        JButton button = new JButton();
        MNetLookAndFeelFactory.set3DBackground(button, ColorDefs.ROLLOVER);
        // set3DBackground must leave the given colour as the button's background.
        assertEquals(ColorDefs.ROLLOVER, button.getBackground());
    }
}
