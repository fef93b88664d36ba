package mnet.basicgui;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Definitions of color values for the MNet framework
 */
public class ColorDefs 
{

	//----- primary and secondary colors ---
	
	/**
	 * The green color
	 */
	public static final Color METROHM_GREEN = new Color(0, 152, 140);
	
	/**
	 * The light green color
	 */
	public static final Color METROHM_GREEN_LIGHT = new Color(184, 226, 224);

	/**
	 * The very bright green
	 */
	public static final Color METROHM_GREEN_BRIGHT = new Color(226, 255, 253);

	/**
	 * Background color for main class of the framework
	 */
	public static final Color SECONDARY = new Color(242,242,235);
	
	/**
	 * TODO: Check whether this is really the background color
	 */
	public static final Color DESKTOP = new Color(100,103,92);
	
	/**
	 * This color is used for selected items 
	 */
	public static final Color SELECTION = new Color(112,142,148);
	
	/**
	 * Dark orange	 
	 */
	public static final Color ROLLOVER = new Color(255,190,0);	
	
	/**
	 * Highlight color
	 */
	public static final Color HIGHLIGHT = new Color(180,208,213);
	
	
	//----- colors for detail panels and activities 
	
	public static final Color [] DETAIL_TITLE_BG = new Color [] {	
		ColorDefs.METROHM_GREEN,		  		// driver connected
		new Color(56, 76, 154),			  		// method
		new Color(192, 101, 0),			  		// series
		new Color(133, 16, 60)			  		// result
	};

	/**
	 * White text, meant to stay readable on each DETAIL_TITLE_BG color.
	 */
	public static final Color DETAIL_TITLE_FG = new Color(0xFF, 0xFF, 0xFF);
	
	/**
	 * Top and bottom ends of a vertical gradient; the bottom end is the same as SECONDARY, so the
	 * gradient blends into that background.
	 */
	public static final Color SB_GRADIENT_TOP = new Color(200, 200, 195);
	public static final Color SB_GRADIENT_BOTTOM = new Color(242, 242, 235);
	
	//----- Methodeneditor SilverMethod
	/**
	 * Background color for EditMethod view (normalBG color).
	 */
	public static final Color METHODEDITOR_BG = new Color(255, 255, 255);
	/**
	 *  Background color for EditMethod view (activeBG color).
	 */
	public static final Color METHODEDITOR_ACTIVE_BG = new Color(255, 197, 164);	
	/**
	 * Background color for Block control group
	 */
	public static final Color BLOCK_CONTROL = new Color(110, 137, 204);
	/**
	 * Background color for Block start/end group
	 */
	public static final Color BLOCK_STARTEND = new Color(242,162,34);
	
	/**
	 * Background color for Block mode group
	 */
	public static final Color BLOCK_MODE = new Color(99,172,170);	
	
	/**
	 * Background color for Block other (e.g. Schedule) group
	 */
	public static final Color BLOCK_OTHER = new Color(255, 235, 0);

	/**
	 * Background color of a block
	 */
	public static final Color BLOCK_CALLBOX_BG = new Color(213,213,207);
	
	/**
	 * Line color for lines in block
	 */
	public static final Color BLOCK_LINES = Color.BLACK;

	/**
	 * Background color for COND-Marker
	 */
	public static final Color BLOCK_CONDMARKER = Color.BLACK; 

	/**
	 * Background color of the name in a block
	 */
	public static final Color BLOCK_NAME_BG = new Color(213,213,207);
	
	/**
	 * Background color of the name in a block when selected
	 */
	public static final Color BLOCK_NAME_BG_SEL = new Color(0xFF,0xFF,0xF7);
	
	/**
	 * Font color for variable text in block
	 */
	public static final Color BLOCK_TEXT = Color.BLACK;

	/**
	 * Color for Comment-Marker in block
	 */
	public static final Color BLOCK_COMMENTMARKER = new Color(249,106,88);

	/**
	 * Color for Live active row-frame outside (in block)
	 */
	public static final Color BLOCK_LIVEACTIVE_FRAME = Color.RED;

	
	
	/**
	 * Color for Conditional active row-frame outside (in block)
	 */
	public static final Color BLOCK_LIVEACTIVE_COND_FRAME = new Color(242,162,34);

	/**
	 * Color for Conditional active row-frame inside (in block)
	 */
	public static final Color BLOCK_LIVEACTIVE_COND_FRAME_LINE = new Color(192, 101, 0);
	
	/**
	 * Color for Live active row-frame (in block) - inside line
	 */
	public static final Color BLOCK_LIVEACTIVE_FRAME_LINE = new Color(180, 0, 0);

	/**
	 * Drop-target frame-color for Methodeneditor
	 */
	public static final Color DROP_TARGET = Color.RED;


	//----- main toolbar
	public static final Color SPLIT_ACTIVE_BG = new Color(0x4E,0x4F,0x51);
	/**
	 * Shown on SPLIT_ACTIVE_BG, so the active split uses white text on dark grey.
	 */
	public static final Color SPLIT_ACTIVE_FG = new Color(0xFF,0xFF,0xFF);

	/**
	 * Follows the system control color, so the inactive look changes with the desktop theme while
	 * the active one stays fixed.
	 */
	public static final Color SPLIT_INACTIVE_BG = SystemColor.control;
	public static final Color SPLIT_INACTIVE_FG = new Color(0x64,0x64,0x64);


	//----- MNet Edit method toolbar
	public static final Color START_BUTTON_BG = new Color(12,142,64);
	/**
	 * Same red as LIVEPANEL_ACTIVE_TAB_FG, LIVEPANEL_TITLE_COND_NOT_OK_RED and ICMODULE_FG_SEL,
	 * while START_BUTTON_BG shares its green with LIVEPANEL_TITLE_COND_OK_GREEN.
	 */
	public static final Color STOP_BUTTON_BG = new Color(229,41,27);	


	//----- column chart panel in more series tab
	public static final Color HOLD_BUTTON_BG = new Color(74,77,74);
	/**
	 * Hold and continue share one grey, so only the pause button stands out by color.
	 */
	public static final Color CONT_BUTTON_BG = new Color(74,77,74);
	public static final Color PAUSE_BUTTON_BG = new Color(255,153,0);
	
	
	//----- LivePanel between editor and detail area
	/**
	 * background of border around curve
	 */
	public static final Color LIVEPANEL_CURVE_BORDER_BG = Color.WHITE;
	/**
	 * line of border around curve
	 */
	public static final Color LIVEPANEL_CURVE_BORDER_LINE = Color.BLACK;
	/**
	 * line color of grid
	 */
	public static final Color LIVEPANEL_CURVE_GRID = Color.LIGHT_GRAY;

	/**
	 * background in measure value panel above curve panel
	 */
	public static final Color LIVEPANEL_MEASVALUE_BG = Color.WHITE;
	
	/**
	 * font color in measure value panel above curve panel
	 */
	public static final Color LIVEPANEL_MEASVALUE_FONT = Color.BLACK;
	
	/**
	 * background in empty panel
	 */
	public static final Color LIVEPANEL_EMPTY_PANEL_BG = Color.WHITE;
	
	/**
	 * foreground color in active tab title (editor tabs)
	 */
	public static final Color LIVEPANEL_ACTIVE_TAB_FG= new Color(229,41,27);
	
	/**
	 * titlebar color green if live condition ok
	 */
	public static final Color LIVEPANEL_TITLE_COND_OK_GREEN = new Color(12,142,64);
	
	/**
	 * titlebar color red if live condition not ok
	 */
	public static final Color LIVEPANEL_TITLE_COND_NOT_OK_RED = new Color(229,41,27);

	/**
	 * Background color (ColorLine) to indicate 'shape'-region 
	 */
	public static final Color LIVEPANEL_CURVE_SHOW_BASELINE_BG = Color.WHITE;		
	
	/**
	 * Background color (ColorLine) to indicate data acquisition region between 'shape' región 
	 */
	public static final Color LIVEPANEL_CURVE_DATA_ACQUISITION_BG = new Color(213,238,249);	
		
	//----- Silo - DCR Liveparameter SiloRowEditor
	/**
	 * Default row background color - white.
	 */
	public static final Color SILOROW_EDITOR_DEFAULT_BG = Color.WHITE;		
	/**
	 * Live modification row background color.
	 */
	public static final Color SILOROW_EDITOR_LIVEMODIFICATION_BG = new Color(255, 197, 164); 
    /**
     * Default row font color i.e. - black.
     */
	public static final Color SILOROW_EDITOR_DEFAULT_FG = Color.BLACK; 
	/**
	 * Temporary row font color - gray.
	 */
	public static final Color SILOROW_EDITOR_TEMPORARY_ROW_FG = Color.GRAY; 
	
	/**
	 * Pure blue, with red 0, green 0 and blue 0xFF (255).
	 */
	public static final Color MSG_HINT = new Color(0,0,0xFF);
	public static final Color SIGNOFF_RED = Color.RED;
	/**
	 * A darker green than Color.GREEN, with 0x96 being 150, so it reads better on a light
	 * background.
	 */
	public static final Color SIGNOFF_GREEN = new Color(0,0x96,0);

	/**
	 * A simple palette without implementation of a fancy color-chooser dialogBox
	 */
	public static final Color [] PALETTE_ONE = new Color [] {
		Color.BLACK, 
		Color.DARK_GRAY, 
		Color.GRAY, 
		Color.LIGHT_GRAY, 
		Color.WHITE,		
		Color.RED,
		Color.PINK,
		Color.ORANGE,
		Color.YELLOW,
		Color.GREEN,
		Color.MAGENTA,
		Color.CYAN,
		Color.BLUE
	};
	/** 
	 * Color palette entry
	 */ 
	public static final Color PALLETTE_COLOR_BLACK = PALETTE_ONE[0];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_DARK_GRAY = PALETTE_ONE[1];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_GRAY = PALETTE_ONE[2];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_LIGHT_GRAY = PALETTE_ONE[3];		
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_WHITE = PALETTE_ONE[4];		
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_RED = PALETTE_ONE[5];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_PINK = PALETTE_ONE[6];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_ORANGE = PALETTE_ONE[7];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_YELLOW = PALETTE_ONE[8];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_GREEN = PALETTE_ONE[9];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_MAGENTA = PALETTE_ONE[10];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_CYAN = PALETTE_ONE[11];
	/** 
	 * Color palette entry
	 */
	public static final Color PALLETTE_COLOR_BLUE = PALETTE_ONE[12];
	
	
	/**
	 * Entries for IC module items: white normal background, light green when selected and dark
	 * grey when selected but inactive.
	 */
	public static final Color ICMODULE_BG = Color.WHITE;
	/**
	 * Refers to METROHM_GREEN_LIGHT, so a change there also changes module selection.
	 */
	public static final Color ICMODULE_BG_SEL = METROHM_GREEN_LIGHT;
	/**
	 * Dark grey with red, green and blue all 90.
	 */
	public static final Color ICMODULE_BG_SEL_INACTIVE = new Color (90, 90, 90);
	/**
	 * Same red value as STOP_BUTTON_BG, used for selected module text.
	 */
	public static final Color ICMODULE_FG_SEL = new Color (229,41,27);
	/**
	 * Mid grey, with 0x96 being 150 in each channel.
	 */
	public static final Color ICMODULE_FG_INACTIVE = new Color (0x96, 0x96, 0x96); 
	/**
	 * Black text for modules in the normal state.
	 */
	public static final Color ICMODULE_FG = Color.BLACK; 
	
}
