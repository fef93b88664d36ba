/*
 * Shows a modal settings dialog, and loads a LordaNo.ini file from the folder given at
 * construction into one static LordaNoData that all instances share. Load finds the file
 * case-insensitively, picks UTF-16 or Windows-1252 from its byte order mark, parses it as Java
 * properties and converts the strings into int and boolean fields. showDialog copies part of that
 * shared record into the controls and blocks until OK or Cancel. On OK it writes the window style
 * and the two check boxes back. getDialogData copies the shared record into a caller's object, and
 * SetLogger must be called before Load, which logs through Log.
 */
package Options;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import OptionsDialog.LordaNoData;



public class Options_2 extends JDialog {
    private JPanel mainPanel;
    private JButton btnCancel;
    private JButton btnOk;
    private JComboBox cmbWorkplace;
    private JRadioButton rdbHide;
    private JRadioButton rdbMinimize;
    private JRadioButton rdbShow;
    /**
     * Set by the OK and Cancel listeners and reset by showDialog; it tells showDialog whether the
     * dialog closed through OK.
     */
    private boolean ok;
    /**
     * Static, so every Options_2 instance and the static helpers use one shared record: Load fills
     * it, showDialog edits part of it and getDialogData copies it out. Its info and value arrays
     * stay null until Load calls initInfos.
     */
    private static final LordaNoData lordaNoData = new LordaNoData();
    private JTextField txtShuttleFolder;
    private JTextField txtMagicFolder;
    private JButton btnShuttleFolder;
    private JButton btnMagicFolder;
    private JTextField txtHost;
    private JTextField txtPort;
    private JButton btnPath;
    private JRadioButton rdbReplyOnly;
    private JRadioButton rdbOwnMessage;
    /**
     * Stays null until SetLogger is called, and Load uses it in its first step, so Load throws
     * NullPointerException if no logger was set.
     */
    private Logger Log;
    private JCheckBox chkVisible;
    private JCheckBox magICNetAutoInitCheckBox;
    /**
     * Folder in which Load looks for LordaNo.ini, and the path the path button shows; it is fixed
     * at construction.
     */
    private final String MagicPath;
    /**
     * Receives the key/value pairs of LordaNo.ini. Each Load adds to this same Properties object,
     * so keys from an earlier load remain when a later file lacks them.
     */
    private final Properties MagicMSini;

    public void SetLogger(Logger L) {
        Log = L;
    }

    private String GetMagicPath()    {  return MagicPath;

    }

    /**
     * Needs the "GUI" resource bundle, because $$$setupUI$$$ reads every visible text from it and
     * getBundle throws MissingResourceException when it is absent.
     */
    public Options_2(JFrame owner, String magicPath, String title) {
        super(owner, title, true);

        // Must run first, because it creates every component that the button groups, content pane
        // and listeners below use; until then those fields are null.
        $$$setupUI$$$();
        MagicMSini = new Properties();
        MagicPath = magicPath;
        // Grouping makes the three window-style buttons exclusive, so ReceiveDialogData finds at
        // most one of them selected when it tests them in order.
        ButtonGroup windowStyleGroup = new ButtonGroup();

        windowStyleGroup.add(rdbHide);
        windowStyleGroup.add(rdbMinimize);
        windowStyleGroup.add(rdbShow);

        ButtonGroup serverGroup = new ButtonGroup();
        serverGroup.add(rdbReplyOnly);
        serverGroup.add(rdbOwnMessage);

        setContentPane(mainPanel);
        setLocation(200,200);
        // Pressing Enter in any field fires the OK button, so it runs the same listener as a
        // click.
        getRootPane().setDefaultButton(btnOk);
        // Sizes the dialog from the grid layout's preferred sizes; it has to follow setContentPane
        // so the right panel is measured.
        pack();

        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hiding the modal dialog returns control to the setVisible(true) call in
                // showDialog, which then reads ok.
                ok = true;
                setVisible(false);
            }
        });

        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves the shared record untouched, because showDialog copies the
                // controls back only when ok is true.
                ok = false;
                setVisible(false);
            }
        });

        btnShuttleFolder.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ChooseShuttleFolder();
            }
        });

        btnMagicFolder.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ChooseMagicFolder();
            }
        });
       // Shows the folder passed to the constructor. Any exception, including one from a missing
       // logger, is caught and its stack trace shown in a message box, so it does not escape the
       // event thread.
       btnPath.addActionListener(new ActionListener(){
        @Override
        public void actionPerformed(ActionEvent e){
            try{
                String MPath = GetMagicPath();
                Log.info("JDK 1.5 = " + MPath);

                JOptionPane.showMessageDialog(null, "MagIC Net-Path = " + MPath);
            }  catch (Exception E )    {
                JOptionPane.showMessageDialog(null,"Exception in GetMagicPath()\r\n" + Arrays.toString(E.getStackTrace()) );
            }           }
    });


    }

    /**
     * Lets the user pick a directory, starting at C:\, and puts its full path into the shuttle
     * field; Cancel leaves the field as it was. ShowDialogData clears the field again on the next
     * showDialog.
     */
    private void ChooseShuttleFolder() {
        JFileChooser chooser;

        chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File("C:\\"));

        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String Filename = chooser.getSelectedFile().getPath();
            txtShuttleFolder.setText(Filename);
        }
    }

    /**
     * Works like ChooseShuttleFolder but fills the MagIC folder field.
     */
    private void ChooseMagicFolder()   {
        JFileChooser chooser;

        chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("C:\\"));

        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            String Filename = chooser.getSelectedFile().getPath();
            txtMagicFolder.setText(Filename);
        }
    }

    /**
     * Opens the file on its own stream, apart from the one Load reads, and closes it before
     * returning. A missing file throws FileNotFoundException.
     */
    private static boolean FindEncoding(String FileName)  throws IOException {
        boolean b = false;
        FileInputStream File = new FileInputStream(FileName);
        byte bom[] = new byte[4];

        // Only the first two bytes are tested for the UTF-16 little-endian byte order mark 0xFF
        // 0xFE. A file shorter than two bytes leaves the rest of bom as 0, which reads as not
        // Unicode.
        File.read(bom, 0, 4);

        if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)) {
            b = true;
        }

        File.close();

        return b;
    }

    /**
     * Overwrites most fields of the shared record in the order below, and an exception at any step
     * leaves the earlier fields updated and the later ones unchanged. Besides the parseInt keys,
     * MagICNetwindow, AutoInit, SampleType, Shutdown and Visible must be present, because their
     * converters call methods on the string and throw NullPointerException on null.
     */
    public void Load() throws IOException {
        // With the separator already added, the found name and the fixed name used for
        // FindEncoding can be appended directly.
        String Path = GetMagicPath() + File.separator;
        Log.info("§ suche LordaNo.ini File in " + Path);

        String exactName = "";
        File f = new File(Path);
        String[] fileNames = f.list();
        // f.list() returns null when the path is not a readable directory, which counts as empty.
        // If no entry matches, exactName stays empty and the stream below opens the directory path
        // itself, which fails with FileNotFoundException.
        if (fileNames == null) fileNames = new String[0];
        // Names are compared in lower case, so LORDANO.INI and lordano.ini are both found; if
        // several names match, the last one listed wins.
        for (int i = 0; i < fileNames.length; ++i)    {
            if (fileNames[i].toLowerCase().equals("lordano.ini")) {
               exactName = fileNames[i];
            }
        }

        FileInputStream sf = new FileInputStream(Path + exactName);

        boolean  isUnicode = FindEncoding(Path + "LordaNo.ini");
        // Files without that byte order mark are read as Windows-1252.
        String Encoding = "windows-1252";
        // Java's UTF-16 decoder reads the byte order mark itself and discards it, so the leading
        // 0xFF 0xFE does not become part of the first key.
        if (isUnicode) {
            Encoding = "UTF-16";
        }

        InputStreamReader isr = new InputStreamReader(sf, Encoding);
        // Properties.load reads key=value or key:value lines, skips lines starting with # or !,
        // and handles backslash escapes. Keys are case-sensitive, so "vial" would not match
        // "Vial".
        MagicMSini.load(isr);
        sf.close();

        // The info and value arrays are recreated with defaults before the loops below fill them,
        // so keys missing from the file keep the defaults.
        initInfos();

        // The mapping is case-sensitive: show gives 1, minimize gives 2, and hide or any other
        // text gives 3.
        lordaNoData.windowStyle = getVisibilityFromString(MagicMSini.getProperty("MagICNetwindow"));
        // String fields take the raw text, or null when the key is absent.
        lordaNoData.amount = MagicMSini.getProperty("Amount");
        lordaNoData.AutoInit = StrToBool(MagicMSini.getProperty("AutoInit"));
        lordaNoData.dilution = MagicMSini.getProperty("Dilution");
        lordaNoData.ident = MagicMSini.getProperty("Ident");
        // Info1 to Info4 fill indices 0 to 3, and a missing key keeps the "" default from
        // initInfos.
        for (int i=0; i < 4; i++) {
            lordaNoData.info[i]  = MagicMSini.getProperty("Info" + (i+1), lordaNoData.info[i]);
        }

        lordaNoData.method = MagicMSini.getProperty("Method");
        // Vial, StartTime, MethodLoadTime and MessageCheckTime are required: a missing key passes
        // null to parseInt, and a non-number makes it throw NumberFormatException out of Load,
        // leaving lordaNoData partly updated.
        lordaNoData.position = Integer.parseInt(MagicMSini.getProperty("Vial"));

        lordaNoData.SampleTypeNames[0] = MagicMSini.getProperty("Sample");
        lordaNoData.SampleTypeNames[1] = MagicMSini.getProperty("Standard");
        lordaNoData.SampleTypeNames[2] = MagicMSini.getProperty("Spiking");
        lordaNoData.SampleTypeNames[3] = MagicMSini.getProperty("Checkstandard");
        lordaNoData.SampleTypeNames[4] = MagicMSini.getProperty("Blank");

        // SampleType is parsed twice. For example "Standard 3" gives sampletype 2 and callevel 3,
        // while "Sample" gives 1 and 0.
        lordaNoData.sampletype = getSampleTypeFromString(MagicMSini.getProperty("SampleType"));
        lordaNoData.callevel = getCalLevelFromString(MagicMSini.getProperty("SampleType"));
        lordaNoData.Shutdown = StrToBool(MagicMSini.getProperty("Shutdown"));

        // Value1 to Value4 fill indices 0 to 3, and a missing key keeps the default "1".
        for (int i=0; i < 4; i++) {
            try   {
                lordaNoData.value[i]  = MagicMSini.getProperty("Value" + (i+1), lordaNoData.value[i]);
            }
            catch (Exception e )   {
                e.toString();
            }
        }

        lordaNoData.Visible = StrToBool(MagicMSini.getProperty("Visible"));
        lordaNoData.volume = MagicMSini.getProperty("Volume");
        lordaNoData.workplace = MagicMSini.getProperty("Workplace");

        // Properties.load strips leading but not trailing whitespace from a value, and parseInt
        // accepts only an optional sign and digits, so "StartTime=500 " with a trailing space
        // throws NumberFormatException.
        lordaNoData.StartTime = Integer.parseInt(MagicMSini.getProperty("StartTime"));
        lordaNoData.MethodLoadTime = Integer.parseInt(MagicMSini.getProperty("MethodLoadTime"));
        lordaNoData.MessageCheckTime = Integer.parseInt(MagicMSini.getProperty("MessageCheckTime"));
    }

    /**
     * Unknown or differently cased text such as "Show" falls back to 3, the same as "hide"; null
     * throws NullPointerException.
     */
    public static int getVisibilityFromString(String ST)   {
        int r=3;
        if (ST.equals("show")) {
            r = 1;
        }
        if (ST.equals("minimize")) {
            r=2;
        }
        if (ST.equals("hide")) {
            r=3;
        }

        return r;
    }

    /**
     * Every test runs even after a match, but no prefix starts another, so at most one matches.
     * Upper-casing makes "blank" and "Blank 1" give 5, and "Checkstandard" and "Check Standard 2"
     * give 4. Text that matches none gives 1.
     */
    public static int getSampleTypeFromString(String ST)   {
        int r = 1;
        if (ST.toUpperCase().startsWith("SAMPLE"))
            r = 1;
        if (ST.toUpperCase().startsWith("STANDARD"))
            r = 2;
        if (ST.toUpperCase().startsWith("SPIKING"))
            r = 3;
        if (ST.toUpperCase().startsWith("CHECKSTANDARD") ||
                ST.toUpperCase().startsWith("CHECK STANDARD"))
            r = 4;
        if (ST.toUpperCase().startsWith("BLANK"))
            r = 5;

        return r;
    }

    /**
     * Takes the text after the last space as the level: "Standard 3" gives 3 and "Check Standard
     * 12" gives 12. If that token is not an integer, as in "Sample" or "", the
     * NumberFormatException is swallowed and 0 is returned. split drops trailing empty strings, so
     * "Standard 3 " still gives 3. Null throws before the try.
     */
    public static int getCalLevelFromString(String ST)   {
        int ca = 0;
        String[]  Parts;

        Parts = ST.split(" ");
        try  {
            ca = Integer.parseInt(Parts[Parts.length - 1]);
        }
        catch (Exception e )   {
            e.toString();
        }

        return ca;
    }

    /**
     * Replaces both arrays with new ones instead of clearing them. Load calls it before reading
     * the Info and Value keys, so those defaults hold for keys the file lacks.
     */
    private static void initInfos()    {
        lordaNoData.info = new String[4];
        lordaNoData.info[0] = "";
        lordaNoData.info[1] = "";
        lordaNoData.info[2] = "";
        lordaNoData.info[3] = "";


        lordaNoData.value = new String[4];
        lordaNoData.value[0] = "1";
        lordaNoData.value[1] = "1";
        lordaNoData.value[2] = "1";
        lordaNoData.value[3] = "1";
    }

    /**
     * Only the exact string "1" is true, so "true", "yes" or " 1" give false; null throws
     * NullPointerException.
     */
    private static boolean StrToBool(String s)  {
        return  (s.equals("1")) ;
    }

    /**
     * Items are appended with no duplicate check. They must be added before showDialog, because
     * ShowDialogData can select lordaNoData.workplace only if it is already an item of the combo
     * box, which is not editable.
     */
    public void addWorkplace(String newWorkplace) {
        cmbWorkplace.addItem(newWorkplace);
    }

    /**
     * The folder, host and port fields are always reset to empty, empty, empty and 8189, not read
     * from the shared record. A windowStyle outside 1 to 3 leaves the radio buttons as they were.
     */
    private void ShowDialogData() {
        if (lordaNoData != null) {
            chkVisible.setSelected(lordaNoData.Visible);
            magICNetAutoInitCheckBox.setSelected(lordaNoData.AutoInit);
            txtShuttleFolder.setText("");
            txtMagicFolder.setText("");
            txtHost.setText("");
            txtPort.setText(Integer.toString(8189));
            switch (lordaNoData.windowStyle) {
                case 1:
                    rdbShow.setSelected(true);
                    break;
                case 2:
                    rdbMinimize.setSelected(true);
                    break;
                case 3:
                    rdbHide.setSelected(true);
                    break;
            }
            cmbWorkplace.setSelectedItem(lordaNoData.workplace);
        }
    }

    /**
     * Writes back only the two check boxes and the window style; the other controls are not
     * copied. If no window button is selected, windowStyle keeps its old value.
     */
    void ReceiveDialogData() {
        lordaNoData.Visible = chkVisible.isSelected();
        lordaNoData.AutoInit = magICNetAutoInitCheckBox.isSelected();

        if (rdbShow.isSelected()) {
            lordaNoData.windowStyle = 1;
        } else if (rdbMinimize.isSelected()) {
            lordaNoData.windowStyle = 2;
        } else if (rdbHide.isSelected()) {
            lordaNoData.windowStyle = 3;
        }
    }

    /**
     * Copies into fresh arrays, so later changes to the shared arrays do not show in data. Load
     * must have run first: before initInfos the shared info and value arrays are null, and the
     * loop throws NullPointerException.
     */
    public static void getDialogData(LordaNoData data) {
        data.amount = lordaNoData.amount;
        data.AutoInit = lordaNoData.AutoInit;
        data.dilution = lordaNoData.dilution;
        data.ident = lordaNoData.ident;
        data.info = new String[4];
        data.value = new String[4];
        data.SampleTypeNames = new String[5];
        // One loop covers indices 0 to 3 of all three arrays; the fifth SampleTypeNames slot is
        // copied after it.
        for (int i = 0; i < 4; i++) {
            data.info[i] = lordaNoData.info[i];
            data.value[i] = lordaNoData.value[i];
            data.SampleTypeNames[i] = lordaNoData.SampleTypeNames[i];
        }
        data.SampleTypeNames[4] = lordaNoData.SampleTypeNames[4];

        data.method = lordaNoData.method;
        data.MessageCheckTime = lordaNoData.MessageCheckTime;
        data.MethodLoadTime = lordaNoData.MethodLoadTime;
        data.position = lordaNoData.position;
        data.sampletype = lordaNoData.sampletype;
        data.callevel = lordaNoData.callevel;
        data.Shutdown = lordaNoData.Shutdown;
        data.StartTime = lordaNoData.StartTime;
        data.Visible = lordaNoData.Visible;
        data.volume = lordaNoData.volume;
        data.windowStyle = lordaNoData.windowStyle;
        data.workplace = lordaNoData.workplace;
    }

    /**
     * setVisible blocks until OK or Cancel hides the modal dialog, so ReceiveDialogData runs after
     * the user is done. It copies the controls back only on OK.
     */
    public boolean showDialog() {
        // Reset so that closing the window through the title bar counts as Cancel: a JDialog hides
        // itself on close by default, and in that case neither listener runs.
        ok = false;
        ShowDialogData();
        setVisible(true);
        if (ok) ReceiveDialogData();
        return ok;
    }

    /**
     * Builds a grid of 7 rows and 3 columns. Column 0 rows 0 to 2 hold the window-style buttons,
     * and row 0 columns 1 to 2 hold the workplace label and combo. Rows 1 and 2 hold the folder
     * fields with their browse buttons, rows 3 and 4 hold host and port with their labels, and
     * column 2 rows 3 to 5 hold the path button and the two check boxes. Row 6 holds the server
     * group beside OK and Cancel.
     */
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        mainPanel = panel;
        panel.setLayout(new GridLayoutManager(7, 3, new Insets(5, 5, 5, 5), -1, -1, false, false));
        JPanel windowPanel = new JPanel();
        windowPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Sets a minimum width of 120 for the window panel; the -1 leaves its minimum height to
        // the layout.
        panel.add(windowPanel, new GridConstraints(0, 0, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(120, -1), null, null));
        windowPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("GUI").getString("settings.Window"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        JRadioButton showButton = new JRadioButton();
        rdbShow = showButton;
        $$$loadButtonText$$$(showButton, ResourceBundle.getBundle("GUI").getString("settings.show"));
        windowPanel.add(showButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JRadioButton minimizeButton = new JRadioButton();
        rdbMinimize = minimizeButton;
        $$$loadButtonText$$$(minimizeButton, ResourceBundle.getBundle("GUI").getString("settings.mini"));
        windowPanel.add(minimizeButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JRadioButton hideButton = new JRadioButton();
        rdbHide = hideButton;
        $$$loadButtonText$$$(hideButton, ResourceBundle.getBundle("GUI").getString("settings.hide"));
        windowPanel.add(hideButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        Container workplacePanel = new JPanel();
        workplacePanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.add(workplacePanel, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JComboBox workplaceBox = new JComboBox();
        cmbWorkplace = workplaceBox;
        workplacePanel.add(workplaceBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        JLabel workplaceLabel = new JLabel();
        $$$loadLabelText$$$(workplaceLabel, ResourceBundle.getBundle("GUI").getString("settings.Workplace"));
        workplacePanel.add(workplaceLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JTextField shuttleField = new JTextField();
        txtShuttleFolder = shuttleField;
        // The text fields get a preferred width of 150 and may grow horizontally; their height
        // stays fixed.
        panel.add(shuttleField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JTextField magicField = new JTextField();
        txtMagicFolder = magicField;
        panel.add(magicField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JButton shuttleButton = new JButton();
        this.btnShuttleFolder = shuttleButton;
        $$$loadButtonText$$$(shuttleButton, ResourceBundle.getBundle("GUI").getString("settings.shuttle"));
        panel.add(shuttleButton, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton magicButton = new JButton();
        this.btnMagicFolder = magicButton;
        $$$loadButtonText$$$(magicButton, ResourceBundle.getBundle("GUI").getString("settings.magic"));
        panel.add(magicButton, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JTextField hostField = new JTextField();
        txtHost = hostField;
        panel.add(hostField, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JTextField portField = new JTextField();
        txtPort = portField;
        panel.add(portField, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        JLabel hostLabel = new JLabel();
        $$$loadLabelText$$$(hostLabel, ResourceBundle.getBundle("GUI").getString("settings.host"));
        panel.add(hostLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel portLabel = new JLabel();
        $$$loadLabelText$$$(portLabel, ResourceBundle.getBundle("GUI").getString("settings.port"));
        panel.add(portLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JPanel serverPanel = new JPanel();
        serverPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        serverPanel.setToolTipText("");
        serverPanel.setEnabled(true);
        panel.add(serverPanel, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        serverPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("GUI").getString("settings.server"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        JRadioButton replyOnlyButton = new JRadioButton();
        rdbReplyOnly = replyOnlyButton;
        $$$loadButtonText$$$(replyOnlyButton, ResourceBundle.getBundle("GUI").getString("settings.replyOnly"));
        serverPanel.add(replyOnlyButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JRadioButton ownMessageButton = new JRadioButton();
        rdbOwnMessage = ownMessageButton;
        $$$loadButtonText$$$(ownMessageButton, ResourceBundle.getBundle("GUI").getString("settings.message"));
        serverPanel.add(ownMessageButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JPanel okPanel = new JPanel();
        okPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        okPanel.setToolTipText("");
        okPanel.setEnabled(true);
        panel.add(okPanel, new GridConstraints(6, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        okPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        JButton okButton = new JButton();
        btnOk = okButton;
        $$$loadButtonText$$$(okButton, ResourceBundle.getBundle("GUI").getString("main.Ok"));
        okPanel.add(okButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton cancelButton = new JButton();
        btnCancel = cancelButton;
        $$$loadButtonText$$$(cancelButton, ResourceBundle.getBundle("GUI").getString("main.Cancel"));
        okPanel.add(cancelButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton pathButton = new JButton();
        this.btnPath = pathButton;
        $$$loadButtonText$$$(pathButton, ResourceBundle.getBundle("GUI").getString("settings.path"));
        panel.add(pathButton, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JCheckBox visibleCheckBox = new JCheckBox();
        chkVisible = visibleCheckBox;
        $$$loadButtonText$$$(visibleCheckBox, ResourceBundle.getBundle("GUI").getString("settings.visisble"));
        panel.add(visibleCheckBox, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JCheckBox autoInitCheckBox = new JCheckBox();
        magICNetAutoInitCheckBox = autoInitCheckBox;
        $$$loadButtonText$$$(autoInitCheckBox, ResourceBundle.getBundle("GUI").getString("settings.auto"));
        panel.add(autoInitCheckBox, new GridConstraints(5, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the panel built by $$$setupUI$$$, which is also the dialog's content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * An '&' marks the next character as the mnemonic and is dropped; "&&" gives a literal '&',
     * and only the first mnemonic counts. For example "Save &As" becomes "Save As" with mnemonic
     * 'A' at index 5, and "A&&B" becomes "A&B" with no mnemonic.
     */
    private void $$$loadLabelText$$$(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // Stops at a trailing '&', so charAt is never called past the end and the '&'
                // itself is dropped.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Parses the text in the same way as $$$loadLabelText$$$, but sets the mnemonic with
     * setMnemonic, so the keyboard shortcut clicks the button instead of only being underlined.
     */
    private void $$$loadButtonText$$$(AbstractButton button, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        button.setText(result.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
