/*
 * Static helpers that ask the MagIC Net remote interface for method groups, methods and workplace
 * names, keeping the results in shared fields of a Hauptklasse instance, and that install the
 * Alloy look and feel with fixed colour overrides. setInstance must run before MethodList or
 * WorkplaceExists, since both dereference the stored instance. MethodExists reads only the static
 * Hauptklasse.methods, so it finds names only after MethodList has filled that collection.
 */
package Utils;

import Lordano.Hauptklasse;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import mnet.basicgui.ColorDefs;
import mnet.remote.MagicRemoteInterface;

public class Utilities
{
		//Instanzvariable vom Hauptklasse
		private static Hauptklasse hauptklasseInstance;
		
		public static void setInstance(Hauptklasse aHauptklasse) {
			hauptklasseInstance = aHauptklasse;
	    }
		
		//Aus den MagIC Net Bibliotheken die Methodenliste bekommen und den ArrayListen zuweisen... 
		public static void MethodList()
		{
			// One remote call fetches the group names, then one call per group fetches that
			// group's methods. Nothing is cleared first, so calling MethodList again adds all
			// groups and methods again.
			String[] methodGroups = MagicRemoteInterface.getWorkplaceCtrl().getMethodGroupList();	
				for( String methodGroup : methodGroups )
				{
					String[] methodList = MagicRemoteInterface.getWorkplaceCtrl().getMethodList(methodGroup);
					hauptklasseInstance.methodGroupList.add(methodGroup);	
					Hauptklasse.methods.addAll(Arrays.asList(methodList));	 //Method liste wird zu ArrayList konvertiert, weil in (HauptKlasse)-Class
				}
}
		//Prüfung Arbeitsplatz existieren oder nicht.
		public static boolean  WorkplaceExists(String workplace)
	    {
	        boolean Found = false;
	        // Places is refreshed only if it is already non-null. If it was never set, the method
	        // returns false without asking the remote interface.
	        if(hauptklasseInstance.Places != null)
	        {
	            hauptklasseInstance.Places = MagicRemoteInterface.getWorkplaceCtrl().getControlNames();

	            // The loop does not stop at the first hit. The result is true if any name matches
	            // exactly and case-sensitively; for example, "Workplace" against ["Lab",
	            // "Workplace"] gives true.
	            for (String Place : hauptklasseInstance.Places)
	            {
	                if (workplace.equals(Place))
	                	        Found = true;
	            }
	           
	        }
	        return Found;
	    }
		
		// Prüfung ob die Methode existiert oder nicht.
		public static boolean MethodExists(String Method)
	    {
	        boolean Found = false;
	        // Compares the String argument against each stored element by exact, case-sensitive
	        // equality. An empty collection gives false.
	        for (Object method : Hauptklasse.methods)
	        {
	            if (Method.equals(method))
	                Found = true;
	        }
	        return Found;
	    }
		
		
		/*
		 * 
		 * Fenster/GUI Erzeugung
		 */
		
		
		public static void setLookAndFeel()
		{
			// Any exception here is printed and swallowed, so startup continues. If it is thrown
			// after setLookAndFeel, the colour overrides below are skipped.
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
		        Color primary = ColorDefs.METROHM_GREEN_LIGHT;
		        /**
		         * seems to be grey background 
		         */
		        Color secondary = ColorDefs.SECONDARY;
		        /**
		         * seems to be the background of the application
		         */
		        Color desktop = ColorDefs.DESKTOP;
		        /**
		         * This color is used for selected items 
		         */
		        Color selection = ColorDefs.SELECTION;
		        /**
		         * Dark orange
		         */
		        Color rollover = ColorDefs.ROLLOVER;
		        /**
		         * Highlight color
		         */
		        Color highlight = ColorDefs.HIGHLIGHT;
		        

		        // The six colours are passed positionally in the order primary, secondary,
		        // desktop, selection, rollover, highlight.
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
		        UIManager.put("RadioButton.select", new ColorUIResource(Color.BLACK));

		        // A single ColorUIResource instance is shared by every selection background below.
		        // Because it is a UIResource, Swing treats it as a look-and-feel default rather
		        // than an explicit component setting.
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
		        
		        // Panel.background is read after the new look and feel is installed, so viewports
		        // take the Alloy panel colour rather than the previous one.
		        UIManager.put("Viewport.background", UIManager.get("Panel.background"));

		    }
		    catch(Exception e){e.printStackTrace();}


		}
		
		
}
