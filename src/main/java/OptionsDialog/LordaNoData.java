package OptionsDialog;

/**
 * Plain settings holder whose public fields are read and written directly; every field starts with
 * the default shown, so a new instance already describes a usable run.
 */
public class LordaNoData{

	public int windowStyle = 1;
	// The name of the Workplace
	public String workplace = "Workplace";	
	// Visibility property of Workplace
	public boolean Visible = false;
	// Automatic initialisation of Workplace
	public boolean AutoInit = true;	
	// Name of the Method
	public String method = "";
	public String ident = "";
	// The sample type to be used
	public int sampletype = 1;	
	public int callevel = 1;
	// Position in sample changer
	public int position = 1;
	// The sample volume
	public String volume = "1";
	// Sample type dilution factor
	public String dilution = "1";	
	// Amount of sample	
	public String amount = "1";	
	
	/**
	 * Left null until assigned; info and value are meant to be read side by side, so both should
	 * get the same length.
	 */
	public String[] info;
	public String[] value;
	
	public boolean Shutdown = false;
	
	public int StartTime = 500;
	 
	public int MethodLoadTime = 500;
	
	public int MessageCheckTime = 500; 
	
	public String MagicPath;
	
	/**
	 * Holds five slots, all null until filled, so readers must cope with missing names.
	 */
	public String[] SampleTypeNames = new String[5];
	
}
