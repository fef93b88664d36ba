package mnet.basicgui;

import com.incors.plaf.alloy.AlloyCommonBorderFactory;
import com.incors.plaf.alloy.AlloyCommonUtilities;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Sets the application look and feel and gives access to Alloy borders and helpers, with colors
 * taken from ColorDefs.
 */
public class MNetLookAndFeelFactory 
{
	/**
	 * used to initialize look and feel for main app
	 */
    public static void initLookAndFeel()
	{
		// Any failure is only printed, so startup goes on with the previous look and feel.
		try
		{
	    	//------- Alloy Look and Feel Create -----------------------------------------------------------------
	        com.incors.plaf.alloy.AlloyLookAndFeel.setProperty("alloy.licenseCode", "ALLOY_LICENSE_CODE_PLACEHOLDER");
	        /**
	         * switch button push animation on focus off
	         */
	        com.incors.plaf.alloy.AlloyLookAndFeel.setProperty("alloy.isButtonPulseEffectEnabled", "false");

	        
	        //------- Alloy Theme Create -----------------------------------------------------------------------
	        /**
	         * Light green
	         */
	        Color primary =   ColorDefs.METROHM_GREEN_LIGHT; 
	        /**
	         * seems to be grey background 
	         */
	        Color secondary = ColorDefs.SECONDARY;
	        /**
	         * seems to be the background of the application
	         */
	        Color desktop =   ColorDefs.DESKTOP;
	        /**
	         * This color is used for selected items 
	         */
	        Color selection = ColorDefs.SELECTION;
	        /**
	         * Dark orange
	         */
	        Color rollover =  ColorDefs.ROLLOVER;
	        /**
	         * Highlight color
	         */
	        Color highlight = ColorDefs.HIGHLIGHT; 

	        // The argument order gives each color its role in the theme, so swapping two of them
	        // changes the look with no error.
	        com.incors.plaf.alloy.AlloyTheme theme = com.incors.plaf.alloy.themes.custom.CustomThemeFactory.createTheme(
	                primary,
	                secondary,
	                desktop,
	                selection,
	                rollover,
	                highlight);
	       
	        //------- Alloy Look and Feel Create -----------------------------------------------------------------
	        LookAndFeel alloyLnF = new com.incors.plaf.alloy.AlloyLookAndFeel(theme);
	        // set L&F
	        javax.swing.UIManager.setLookAndFeel(alloyLnF);
	        //---- override special colors------
	        UIManager.put("CheckBox.select", new ColorUIResource(Color.BLACK));
	        // Put after setLookAndFeel, because installing it resets the defaults and these
	        // overrides would be lost.
	        UIManager.put("RadioButton.select", new ColorUIResource(Color.BLACK));

	        // Selections use the same light green as the theme primary.
	        ColorUIResource lightCol = new ColorUIResource(ColorDefs.METROHM_GREEN_LIGHT);
	        UIManager.put("MenuItem.selectionBackground", lightCol);
	        UIManager.put("CheckBoxMenuItem.selectionBackground", lightCol);
	        UIManager.put("CheckBoxMenuItem.select", new ColorUIResource(Color.BLACK));
	        UIManager.put("Menu.selectionBackground", lightCol);
	        UIManager.put("List.selectionBackground", lightCol);
	        UIManager.put("ComboBox.selectionBackground", lightCol);
	        UIManager.put("Table.selectionBackground", lightCol);
	        UIManager.put("Tree.selectionBackground", lightCol);
	        UIManager.put("TextField.selectionBackground", lightCol);
	        UIManager.put("TextArea.selectionBackground", lightCol);
	        UIManager.put("TextPane.selectionBackground", lightCol);
	        UIManager.put("EditorPane.selectionBackground", lightCol);
	        
	        // Read at this point, after the Alloy install, so viewports pick up Alloy's panel
	        // background.
	        UIManager.put("Viewport.background", UIManager.get("Panel.background"));

	    }
	    catch(Exception e){e.printStackTrace();}
	}
	
	
	/**
	 * Returns the standard component border eg for combo boxes, JTexFields
	 * @return The standard component border
	 */
	public static Border getStandardComponentBorder() {
		// A fresh border object comes from the factory on each call.
		return AlloyCommonBorderFactory.createStandardComponentBorder();
	}

	
	/**
	 * Returns the small border for buttons
	 * @return Small button border
	 */
	public static Border getSmallButtonBorder() {
		// Comes from the Alloy border factory.
		return AlloyCommonBorderFactory.createSmallButtonBorder();
	}
	
	
	/**
	 * Returns the dark background of the detail header
	 * @param colorIndex 1 ... color for MethodEditor; 
	 * 					 0 ... color for DriverEditor (DriverEditor);
	 * @return Dark color
	 */
	public static Color getDetailTitleBackgroundDark(int colorIndex) {		
		// Valid indexes are 0 to 3, matching the DETAIL_TITLE_BG entries; any other value throws
		// ArrayIndexOutOfBoundsException.
		return ColorDefs.DETAIL_TITLE_BG[colorIndex];
	}
	
	/**
	 * Tooltips use the very bright green, which is 226, 255, 253.
	 */
	public static Color getTooltipBackground()
	{
		return ColorDefs.METROHM_GREEN_BRIGHT;
	}
	
	/**
	 * Sets a 3D-like background for the specified abstract button.
	 * @param ab The button for which to set the background.
	 * @param color Base color for computing the other shades.
	 */
	public static void set3DBackground(AbstractButton ab, Color color)
	{
		// Passes the button and base color on to Alloy, which works out the other shades from that
		// color.
		AlloyCommonUtilities.set3DBackground(ab, color);
	}
	

}
