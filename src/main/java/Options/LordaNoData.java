package Options;

/**
 * Holds the settings read from the LordaNo.ini file. The defaults apply only until Options_2.Load
 * overwrites them, and a key missing from the file turns the field into null.
 */
public class LordaNoData {
    public int windowStyle = 1;
    public String workplace = "Workplace";
    public boolean Visible = false;
    public boolean AutoInit = true;
    public String method = "";
    public String ident = "";
    public int sampletype = 1;
    public int callevel = 1;
    public int position = 1;
    public String volume = "1";
    public String dilution = "1";
    public String amount = "1";
    public String[] info;
    public String[] value;
    public boolean Shutdown = false;
    public int StartTime = 500;
    public int MethodLoadTime = 500;
    public int MessageCheckTime = 500;
    public String[] SampleTypeNames;

    public LordaNoData()   {
        // Five slots in the order Sample, Standard, Spiking, Checkstandard and Blank; type codes 1
        // to 5 correspond to indexes 0 to 4.
        SampleTypeNames   = new String[5];
    }
}
