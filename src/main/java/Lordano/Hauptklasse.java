/*
 * Runs a small status window that drives a remote-controlled instrument workplace from parameter
 * files dropped into a shared data folder. main splits the command line and builds the frame,
 * which loads the settings, opens the log and starts a one-second poll of that folder; if AutoInit
 * is set, main then initialises the remote interface. When a file ending in param.txt appears,
 * ParamFilePoller copies its keys into the shared settings object MAGIC_MS_DATA and arms
 * StartTimer. magicStarter then sends the sample data and starts the method, and ReadINI puts the
 * saved settings back. State events and user messages from the remote side update the coloured
 * state field and the log.
 */
package Lordano;

import InfoDialog.InfoDialog_2;

import LanraVik.MagicRemoteError;
import LanraVik.MagicRemoteHold;
import LanraVik.MagicRemoteIdle;
import LanraVik.MagicRemoteInit;
import LanraVik.MagicRemoteRun;
import LanraVik.LanraVik_2;

import Options.Options_2;

import OptionsDialog.LordaNoData;

import Utils.ErrorMessages;
import Utils.Utilities;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import mnet.remote.DeterminationSampleData;
import mnet.remote.MagicRemoteInterface;
import mnet.remote.RemoteStateChangeListener;
import mnet.remote.RemoteStateEvent;
import mnet.remote.RemoteUserMsg;
import mnet.remote.UserMsgListener;

/**
 * Only one instance is built, stored in app. Much of the state is static so that main, MagicInit
 * and the static helpers can reach it without the instance.
 */
public class Hauptklasse extends JFrame
{
    private JPanel mainPanel;
    private JTextField txtState;
    private JLabel lblStatus;
    private final JMenuItem mi_Options;
    private final JMenuItem mi_Save;
    private final JMenuItem mi_Exit;
    private final JMenuItem mi_About;
    /**
     * Static but created in the constructor, so it is null until the frame exists.
     */
    private static Options_2 options = null;
    private InfoDialog_2 aboutDialog = null;
    /**
     * Stays null until init runs; exit uses that null to skip the remote shutdown.
     */
    private LanraVik_2 currentState;
    /**
     * The five state objects are fixed for the frame's lifetime; changeControlState only switches
     * which one is current.
     */
    private final LanraVik_2 initState;
    private final LanraVik_2 idleState;
    private final LanraVik_2 runState;
    private final LanraVik_2 errorState;
    private final LanraVik_2 holdState;
    /**
     * Shared settings used by every step. ReadINI fills it from the saved options, ReadParamFile
     * overwrites single fields from a param file, and ReadINI restores it after each start.
     */
    private static final LordaNoData MAGIC_MS_DATA = new LordaNoData();
    /**
     * Fires every 1000 ms while running; it is started in StartPolling and started again by
     * magicStarter.
     */
    private Timer Polling;
    /**
     * Acts as a one-shot delay because magicStarter stops it on its first tick.
     */
    private Timer StartTimer;
    public static final boolean magicInitFlag = true;
    /**
     * False until init finishes, so RemoteStateListener drops events raised during init.
     * doOptionsDialog checks it to allow a late init.
     */
    private static boolean magicInitialised;
    /**
     * The four-slot array is only a placeholder; init replaces it with the workplace names
     * reported by the remote side.
     */
    public String[] Places;
    private final ErrorMessages Messages;
    public static final ArrayList methods = new ArrayList(0);
    public final ArrayList methodGroupList;
    private static Logger Log;
    private static FileHandler LogHandler;
    /**
     * Always has three slots, filled by CareForArguments: the joined path, the argument after it,
     * and the fixed text "0x0".
     */
    private static String[] Argumente;
    private static Hauptklasse app;
    private static final DateFormat LOGDATEFORMATTER = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
    /**
     * Fires 100 ms after it starts. Its handler stops it, so a burst of user messages leads to one
     * check.
     */
    private static Timer MessageTimer;
    private static ResourceBundle gui;
    private static String MagicPath;
    private SemicolonProperties Params;
    /**
     * Copied from the settings on each successful start. While it is true, every READY event stops
     * the hardware, until a later start copies a new value.
     */
    private boolean DoShutdown;

    /**
     * The order matters. The UI fields must exist before changeControlState is used. MagicPath
     * must be set before the options, the logger and the poller use it. The language bundle must
     * load before any prop call. The logger must exist before SemicolonProperties and StartPolling
     * log anything.
     */
    private Hauptklasse(final String title)
    {
        super(title);
        // Assigns mainPanel, txtState and lblStatus, which later steps use.
        $$$setupUI$$$();
        initState = new MagicRemoteInit();
        idleState = new MagicRemoteIdle();
        runState = new MagicRemoteRun();
        errorState = new MagicRemoteError();
        holdState = new MagicRemoteHold();
        Places = new String[4];
        Messages = new ErrorMessages();
        methodGroupList = new ArrayList();

        // Requires APPDATA to be set, because its value is split on the next lines.
        String AllUsers = System.getenv("ALLUSERSPROFILE");
        final String OS = System.getProperty("os.name");
        final String App = System.getenv("APPDATA");
        // Keeps only the last segment of APPDATA. For example, "...\\AppData\\Roaming" gives
        // "Roaming", so the path becomes the all-users folder, then "Roaming", then two fixed
        // folder names.
        final String[] AppDataParts = App.split("\\\\");
        final String AppData = AppDataParts[AppDataParts.length - 1];
        MagicPath = AllUsers + File.separator + AppData + File.separator + "Metrohm" + File.separator + "MagicMS";

        // When os.name contains either substring, the APPDATA segment is left out and the two
        // fixed folders sit directly under the all-users folder.
        if (OS.contains("Vista") || OS.contains("7"))
        {
            MagicPath = AllUsers + File.separator + "Metrohm" + File.separator + "MagicMS";
        }

        // Must run before the prop calls below, because prop reads the bundle this loads.
        initLanguage();

        mi_Options = new JMenuItem(prop("main.Settings"));
        mi_Save = new JMenuItem(prop("main.Save"));
        mi_Exit = new JMenuItem(prop("main.End"));
        mi_About = new JMenuItem(prop("main.About"));
        // The options object is given the data folder, and ReadINI and doOptionsDialog load the
        // settings through it.
        options = new Options_2(this, MagicPath, prop("main.Settings"));
        aboutDialog = new InfoDialog_2(this);
        addMenuBar();
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(final WindowEvent e)
            {
                exit();
            }
        });

        MessageTimer = new Timer(100, new Message());
        setContentPane(mainPanel);
        setResizable(false);
        // pack computes a preferred size, but setBounds right after fixes the frame at 250 by 150
        // pixels at 50,50.
        pack();
        setBounds(50, 50, 250, 150);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        InitializeLogger();

        // Receives the logger, so it must be created after InitializeLogger.
        Params = new SemicolonProperties(Log);


        Log.info("MagicPath=" + MagicPath);
        // After this call, MAGIC_MS_DATA holds the saved settings, which main reads next for
        // Visible and AutoInit.
        StartPolling();
    }

    /**
     * Works only on static fields. A second call would add a second handler to the same named
     * logger and write every record twice.
     */
    private static void InitializeLogger()
    {
        try
        {
            // Holds at most one file of about 1 MB and appends across runs. If opening fails, the
            // error is shown to the user and the process ends with status 1.
            LogHandler = new FileHandler(MagicPath + File.separator + "Log.txt", 1000000, 1, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "The log file could not be opened:\r\n" + e, "ERROR", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
            return;
        }

        // getLogger returns the same logger for the same name, so each handler added here collects
        // output from every use of Log.
        Log = Logger.getLogger("Remote.Hauptklasse");
        LogHandler.setFormatter(new SingleLineFormatter());
        Log.addHandler(LogHandler);
        // The filter passes every record. Level checks are separate from the filter and are not
        // changed here.
        Log.setFilter(new PassAllFilter());
        Log.log(Level.INFO, prop("msg.start"));
        // The options object receives the logger only now, after it exists.
        options.SetLogger(Log);
    }

    private void StartPolling()
    {
        // Runs first so that the StartTime used for StartTimer below comes from the loaded
        // settings.
        ReadINI();
        final ActionListener listener = new ParamFilePoller();
        final ActionListener Start = new magicStarter();
        Polling = new Timer(1000, listener); // alle 1000ms
        Polling.start();
        // Created but not started here; ParamFilePoller starts it once param.txt is found, and
        // its delay comes from StartTime in the loaded settings.
        StartTimer = new Timer(MAGIC_MS_DATA.StartTime, Start);
    }

    /**
     * Reloads the saved settings and copies them into MAGIC_MS_DATA, which drops any values taken
     * from a param file. It is called at startup, after each start attempt and after a failed
     * param file. If loading fails, the stack trace is logged, a dialog is shown and the process
     * ends with status 1.
     */
    private void ReadINI()
    {
        try
        {
            options.Load();
        }
        catch (Exception e)
        {
            // The stack trace is turned into one string so that it lands in the log file as a
            // single record.
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            final String stacktrace = sw.toString();
            Log.severe(stacktrace);
            JOptionPane.showMessageDialog(this, prop("msg.loaderror"), "ERROR", JOptionPane.ERROR_MESSAGE);
            Log.severe("ini File nicht gefunden!");
            System.exit(1);
            return;
        }
        // Fills the passed settings object in place from the options just loaded.
        Options_2.getDialogData(MAGIC_MS_DATA);
        if (MAGIC_MS_DATA == null)
        {
            JOptionPane.showMessageDialog(null, "LordaNo.ini data are missing.");
        }
    }

    /**
     * Only warns with a dialog and a log line; init carries on even when the configured workplace
     * is missing.
     */
    private static void CheckWorkplaceAfterInit()
    {
        if (!Utilities.WorkplaceExists(MAGIC_MS_DATA.workplace))
        {
            final String message = ErrorMessages.NO_DETERM + String.format(ErrorMessages.NO_WORKPLACE, MAGIC_MS_DATA.workplace);
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
            Log.log(Level.SEVERE, "Workplace does not exist:" + MAGIC_MS_DATA.workplace);
        }
    }

    private static class PassAllFilter implements Filter
    {
        public boolean isLoggable(final LogRecord record)
        {
            return true;
        }
    }

    /**
     * The base name is fixed. $$$setupUI$$$ reads its two captions from a different base name,
     * GUI.
     */
    private static void initLanguage()
    {
        gui = ResourceBundle.getBundle("GUI_en");
    }

    /**
     * An unknown key throws MissingResourceException from the bundle.
     */
    private static String prop(final String key)
    {
        return gui.getString(key);
    }

    /**
     * The File menu holds Settings, Save and Exit, and the Info menu holds About. Their texts were
     * localised when the items were created in the constructor.
     */
    private void addMenuBar()
    {
        final JMenuBar menuBar = new JMenuBar();
        final JMenu fileMenu = new JMenu(prop("main.File"));
        mi_Options.addActionListener(new Mi_OptionsEvent());
        fileMenu.add(mi_Options);

        mi_Save.addActionListener(new Mi_SaveEvent());
        fileMenu.add(mi_Save);

        mi_Exit.addActionListener(new Mi_ExitEvent());
        fileMenu.add(mi_Exit);

        menuBar.add(fileMenu);

        final JMenu infoMenu = new JMenu(prop("main.Info"));
        infoMenu.add(mi_About);
        mi_About.addActionListener(new Mi_InfoEvent());

        menuBar.add(infoMenu);
        setJMenuBar(menuBar);
    }

    /**
     * Switches the display to the error state and logs the fields of the last user message, which
     * the listener in ErrorHandling stored in Messages.
     */
    private void SendErrorToClient()
    {
        changeControlState(errorState);
        Log.log(Level.WARNING, " *************** ERROR !!! **************** ");
        Log.log(Level.WARNING, Messages.Errortitle);
        Log.log(Level.WARNING, Messages.Errorcode);
        Log.log(Level.WARNING, Messages.Errortext);
        Log.log(Level.WARNING, Messages.Errortip);
    }

    /**
     * Runs once per MessageTimer start. It reports only when the remote side is set to receive all
     * user messages, and ErrorHandling sets that flag to false at init.
     */
    private class Message implements ActionListener
    {
        public void actionPerformed(final ActionEvent evt)
        {
            MessageTimer.stop(); // Timer Auschalten
            if (MagicRemoteInterface.getUserMsgCtrl().isReceiveAllUserMessages())
            {
                SendErrorToClient();
            }
        }
    }

    private class Mi_ExitEvent implements ActionListener
    {
        public void actionPerformed(final ActionEvent e)
        {
            exit();
        }
    }

    private class Mi_InfoEvent implements ActionListener
    {
        public void actionPerformed(final ActionEvent e)
        {
            aboutDialog.setVisible(true);
        }
    }

    private class Mi_OptionsEvent implements ActionListener
    {
        public void actionPerformed(final ActionEvent e)
        {
            doOptionsDialog();
        }
    }

    private class Mi_SaveEvent implements ActionListener
    {
        public void actionPerformed(final ActionEvent e)
        {
            doSave();
        }
    }

    /**
     * Only events with command 0 are handled. BUSY, READY and HOLD each switch the shown state.
     * ERROR is only logged and leaves the shown state as it was. An empty state and unknown states
     * are ignored.
     */
    private class RemoteStateListener implements RemoteStateChangeListener
    {
        public void remoteStateChanged(final RemoteStateEvent evt)
        {
            // Events that arrive before init finishes are dropped, so the init state set by init
            // is not overwritten.
            if (!magicInitialised)
            {
                return;
            }
            if (evt.getCommand() == 0)
            {
                final String controlState = evt.getControlState();
                if (controlState.equals("BUSY"))
                {
                    changeControlState(runState);
                }
                else if (controlState.equals("READY"))
                {
                    changeControlState(idleState);
                    Log.info("READY");
                    // DoShutdown is set only after a successful start request, so a READY event
                    // before the first determination does not stop the hardware.
                    if (DoShutdown)
                    {
                        MagicRemoteInterface.getWorkplaceCtrl().stopHardware(MAGIC_MS_DATA.workplace);
                        Log.info("shutdown hardware on " + MAGIC_MS_DATA.workplace);
                    }
                }
                else if (controlState.equals("ERROR"))
                {
                    Log.severe("Status = ERROR");
                }
                else if (controlState.equals("HOLD"))
                {
                    changeControlState(holdState);
                }
                else if (controlState.equals(""))
                {
                }
            }
        }
    }

    /**
     * Called by magicStarter with the values ReadParamFile placed in MAGIC_MS_DATA. getSampleType
     * runs before the workplace check, so an out-of-range sample type throws before anything is
     * sent.
     */
    void startDetermination()
    {
        Log.log(Level.INFO, "EventType = startDeterm");
        final Repeater SecureStart = new Repeater();
        final String[] ID = new String[4];
        final String[] V = new String[4];
        final String Ident = MAGIC_MS_DATA.ident;
        final String Method = MAGIC_MS_DATA.method;
        final int Type = MAGIC_MS_DATA.sampletype;
        final int Level = MAGIC_MS_DATA.callevel;
        final String SampleType = getSampleType(Type, Level);
        final String Workplace = MAGIC_MS_DATA.workplace;
        final String Amount = MAGIC_MS_DATA.amount;
        final String Dilution = MAGIC_MS_DATA.dilution;
        final String Volume = MAGIC_MS_DATA.volume;
        // Each start requests exactly one injection.
        final String Injections = "1";
        final String Pos = Integer.toString(MAGIC_MS_DATA.position);

        // Infos uebernehmen
        for (int i = 0; i < 4; i++)
        {
            ID[i] = MAGIC_MS_DATA.info[i];
            V[i] = MAGIC_MS_DATA.value[i];
        }
        // If the workplace is missing or busy, the saved settings are restored and nothing is
        // sent. DoShutdown keeps its earlier value.
        if (!isStartable(Workplace))
        {
            ReadINI();
            return;
        }

        // The sample data is attached to the workplace before the start call, so the start uses
        // these values.
        final DeterminationSampleData detSampleData = new DeterminationSampleData();
        setDeterminationInfos(detSampleData, ID);
        setValueInfos(detSampleData, V);
        setAmountInfos(detSampleData, Amount, Dilution, Ident, Injections, Pos, SampleType, Volume);
        MagicRemoteInterface.getWorkplaceCtrl().setDeterminationSampleData(Workplace, detSampleData);

        Log.info("--- Methodenstart: " + Method + " auf Arbeitsplatz " + Workplace);

        SecureStart.startDetermMultiple(Workplace, Method, detSampleData, 1);
        // Read by the READY branch of RemoteStateListener once the workplace is idle again.
        DoShutdown = MAGIC_MS_DATA.Shutdown;
        // Restores the saved settings, so the next param file starts from them rather than from
        // this file's values.
        ReadINI();
    }

    /**
     * The type is 1-based: type 2 with level 3 gives SampleTypeNames[1] + " 3". A level of 0 or
     * less gives the name alone, and type 0 or a type above the array length throws.
     */
    private static String getSampleType(final int type, final int level) throws ArrayIndexOutOfBoundsException
    {
        String Probentyp = MAGIC_MS_DATA.SampleTypeNames[type - 1];
        if (level > 0)
        {
            Probentyp = Probentyp + ' ' + level;
        }
        Log.info("type=" + type + " level=" + level + "Probentyp = " + Probentyp);
        return Probentyp;
    }

    /**
     * A load error is only shown in a dialog, and the dialog still opens with whatever the options
     * object holds. The results are applied only when showDialog returns true.
     */
    void doOptionsDialog()
    {
        try
        {
            options.Load();
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(this, prop("msg.loaderror"), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        if (options.showDialog())
        {
            Options_2.getDialogData(MAGIC_MS_DATA);
            setVisible(MAGIC_MS_DATA.Visible);
            // Allows a delayed init when AutoInit is switched on after startup, done as at startup.
            if (MAGIC_MS_DATA.AutoInit && !magicInitialised)
            {
                MagicInit();
            }
            // The remote GUI control is null before init, so the window style can only be applied
            // after init.
            if (MagicRemoteInterface.getGUICtrl() != null)
            {
                SetMagicVisibility();
            }
        }
    }

    /**
     * Flushes the log first, so records are written before any exit.
     */
    void exit()
    {
        LogHandler.flush();
        final Runnable shutDownRunnable = new Runnable()
        {
            public void run()
            {
                // The process ends only if the remote shutdown reports success; otherwise the
                // frame stays open.
                if (MagicRemoteInterface.shutdown())
                {
                    System.exit(0);
                }
            }
        };

        // If init never ran, there is no remote session to shut down, so the process ends at once.
        if (currentState == null)
        {
            System.exit(0);
        }

        // The shutdown runs on its own thread, so the Swing event thread that called exit is not
        // blocked while it waits.
        final Thread shutDownThread = new Thread(shutDownRunnable);
        shutDownThread.setName("RemoteShutDownThread");
        shutDownThread.start();
    }

    /**
     * Records the new state and copies its text and colour into the read-only state field.
     */
    void changeControlState(final LanraVik_2 newState)
    {
        currentState = newState;
        txtState.setText(newState.stateText);
        txtState.setBackground(newState.stateColor);
    }

    /**
     * Only the Settings menu item is switched; Save, Exit and About stay enabled.
     */
    void changeGuiState(final boolean state)
    {
        mi_Options.setEnabled(state);
    }

    /**
     * Expects at least three arguments, which Argumente always provides. It shows the init state
     * and locks Settings, starts the remote interface, registers the state listener and applies
     * the window style. It then loads the workplace names into the options. Settings is unlocked
     * only when at least one workplace exists.
     */
    void init(final String[] args)
    {
        Log.info("args[0]=" + args[0]);
        Log.info("args[1]=" + args[1]);
        Log.info("args[2]=" + args[2]);
        changeControlState(initState);
        changeGuiState(false);
        lblStatus.setText(prop("msg.init"));
        MagicRemoteInterface.init(args);
        MagicRemoteInterface.setHideFrameOnExit(false);
        // Registered before magicInitialised is set, so events raised in between reach the
        // listener and are dropped by it.
        MagicRemoteInterface.getWorkplaceCtrl().addRemoteStateChangeListener(new RemoteStateListener());
        SetMagicVisibility();
        Places = MagicRemoteInterface.getWorkplaceCtrl().getControlNames();
        if (Places.length > 0)
        {
            changeControlState(idleState);
            for (final String Place : Places)
            {
                options.addWorkplace(Place);
                changeGuiState(true);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, prop("msg.noworkplace"), prop("msg.error"), JOptionPane.ERROR_MESSAGE);
            changeControlState(errorState);
            changeGuiState(false);
        }
        // The label shows the configured workplace, whether or not the remote side reported it.
        lblStatus.setText(MAGIC_MS_DATA.workplace);
        // Set last, so that the listener handles state events only once the setup above is
        // complete.
        magicInitialised = true;
    }

    /**
     * A windowStyle of 1 shows and restores the remote window, 2 shows and minimises it, and 3
     * hides it; any other value leaves it as it is. This needs the remote GUI control, so it may
     * only be called after init.
     */
    private static void SetMagicVisibility()
    {
        switch (MAGIC_MS_DATA.windowStyle)
        {
            case 1:
                MagicRemoteInterface.getGUICtrl().showFrame();
                MagicRemoteInterface.getGUICtrl().restoreFrame();
                break;
            case 2:
                MagicRemoteInterface.getGUICtrl().showFrame();
                MagicRemoteInterface.getGUICtrl().minimizeFrame();
                break;
            case 3:
                MagicRemoteInterface.getGUICtrl().hideFrame();
            default:
                break;
        }
    }

    /**
     * Joins every argument up to the last one ending in a backslash into one path and takes the
     * next argument as the second value. For example, {"C:\\Program", "Files\\", "5"} gives
     * MutexIndex 2, the path "C:\\Program Files\\" and the value "5". If no argument ends in a
     * backslash, args[0] is the path and args[1] is the value, so at least two arguments are
     * needed.
     */
    private static void CareForArguments(final String[] args)
    {
        int MutexIndex = 1;
        String Path = "";
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].endsWith("\\"))
            {
                MutexIndex = i + 1;
            }
        }
        for (int i = 0; i < MutexIndex; i++)
        {
            Path += args[i] + ' ';
        }
        // Removes the trailing space added by the loop above.
        Path = Path.substring(0, Path.length() - 1);
        Argumente[0] = Path;
        Argumente[1] = args[MutexIndex];
        Argumente[2] = "0x0";
    }

    public static void main(final String[] args)
    {
        Argumente = new String[3];

        CareForArguments(args);

        // A second value of exactly "0" stops the program before any window is built.
        if (Argumente[1].equals("0"))
        {
            StartError();
            System.exit(0);
        }
        // The look and feel is set before the frame is created, so the frame's components use it.
        Utilities.setLookAndFeel();
        app = new Hauptklasse("SP09-01 MagIC MS");
        app.setVisible(MAGIC_MS_DATA.Visible);
        magicInitialised = false;

        // AutoInit comes from the settings that the constructor loaded through StartPolling.
        if (MAGIC_MS_DATA.AutoInit)
        {
            MagicInit();
        }
    }

    /**
     * Shows the error and ends the process itself with status 0.
     */
    private static void StartError()
    {
        JOptionPane.showMessageDialog(null, ErrorMessages.NO_START + ErrorMessages.MAGIC_RUNNING, "Error", JOptionPane.ERROR_MESSAGE);
        System.exit(0);
    }

    /**
     * Called from main and from doOptionsDialog. It needs app to be built, and init must come
     * before ErrorHandling and before the workplace check, both of which use the remote interface
     * that init starts.
     */
    private static void MagicInit()
    {
        app.init(Argumente);
        app.ErrorHandling();
        Utilities.setInstance(app);
        Utilities.MethodList();
        CheckWorkplaceAfterInit();
    }

    /**
     * Poll handler: looks for the first file in MagicPath whose name ends in "param.txt", ignoring
     * case, then reads and deletes it and arms StartTimer once it was read. Polling itself is never
     * stopped here, so another param.txt arriving before StartTimer fires restarts its delay.
     */
    private class ParamFilePoller implements ActionListener
    {
        public void actionPerformed(final ActionEvent event)
        {
            boolean Found = false;
            String FileName = null;
            final File PathName = new File(MagicPath);
            // list returns null if the folder is missing or cannot be read; in that case the tick
            // ends without doing anything.
            final String[] fileNames = PathName.list();
            if (fileNames != null)
            {
                for (final String fileName : fileNames)
                {
                    final File f = new File(PathName.getPath(), fileName);
                    if (f.isFile())
                    {
                        FileName = f.getName();
                        // The match ignores case and allows a prefix, so "Run_Param.TXT" is
                        // accepted. Only the first match in list order is used on each tick.
                        if (FileName.toLowerCase().endsWith("param.txt"))
                        {
                            Found = true;
                            Log.info("*** param.txt ist da !! ***");
                            break;
                        }
                    }
                }
            }
            if (fileNames == null)
            {
                return;
            }
            if (fileNames.length == 0)
            {
                return;
            }
            if (Found)
            {
                // StartTimer is armed only after a clean read, and its delay comes from StartTime
                // in the settings.
                if (ReadParamFile(FileName))
                {
                    StartTimer.start();
                    Log.log(Level.INFO, "StartTimer gestartet" + System.currentTimeMillis());
                }
                else
                {
                    // Drops the values read before the error, as after a determination.
                    ReadINI();
                }
            }
        }
    }

    /**
     * Only keys present in the file overwrite MAGIC_MS_DATA; missing keys keep their earlier
     * values. A read error stops at the failing key, keeping the values read so far, and gives
     * false. The file is always deleted afterwards so it is not picked up again.
     */
    private boolean ReadParamFile(final String CorrectFileName)
    {
        Log.info("param.txt found!");
        // These two prefixes are joined with the numbers 1 to 4 to make the info and value keys,
        // such as Info + "1".
        final String Value = UnicodeStrings.uni_Value;
        final String Info = UnicodeStrings.uni_Info;
        boolean read = false;
        try
        {
            Params.load(MagicPath + File.separator + CorrectFileName);
            if (doesKeyExist(Params, "MagICNetwindow"))
            {
                // Options_2 turns the text into the window style number that SetMagicVisibility
                // switches on.
                MAGIC_MS_DATA.windowStyle = Options_2.getVisibilityFromString(Params.getProperty("MagICNetwindow"));
                // The host's window exists only after init.
                if (MagicRemoteInterface.getGUICtrl() != null)
                {
                    SetMagicVisibility();
                }
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_SampleAmount))
            {
                MAGIC_MS_DATA.amount = Params.getProperty(UnicodeStrings.uni_SampleAmount);
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Dilution))
            {
                MAGIC_MS_DATA.dilution = Params.getProperty(UnicodeStrings.uni_Dilution);
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Ident))
            {
                MAGIC_MS_DATA.ident = Params.getProperty(UnicodeStrings.uni_Ident);
            }
            for (int i = 0; i < 4; i++)
            {
                if (doesKeyExist(Params, Info + (i + 1)))
                {
                    MAGIC_MS_DATA.info[i] = Params.getProperty(Info + (i + 1));
                }
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Method))
            {
                MAGIC_MS_DATA.method = Params.getProperty(UnicodeStrings.uni_Method);
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Vial))
            {
                // A position that is not an integer throws NumberFormatException. The keys after
                // this one are then not read, but the earlier ones remain set.
                MAGIC_MS_DATA.position = Integer.parseInt(Params.getProperty(UnicodeStrings.uni_Vial));
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_SampleType))
            {
                // Both the sample type and the calibration level are taken from the same text.
                MAGIC_MS_DATA.sampletype = Options_2.getSampleTypeFromString(Params.getProperty(UnicodeStrings.uni_SampleType));
                MAGIC_MS_DATA.callevel = Options_2.getCalLevelFromString(Params.getProperty(UnicodeStrings.uni_SampleType));
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Shutdown))
            {
                MAGIC_MS_DATA.Shutdown = StrToBool(Params.getProperty(UnicodeStrings.uni_Shutdown));
            }
            for (int i = 0; i < 4; i++)
            {
                if (doesKeyExist(Params, Value + (i + 1)))
                {
                    MAGIC_MS_DATA.value[i] = Params.getProperty(Value + (i + 1));
                }
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_InjVolume))
            {
                MAGIC_MS_DATA.volume = Params.getProperty(UnicodeStrings.uni_InjVolume);
            }
            if (doesKeyExist(Params, UnicodeStrings.uni_Workplace))
            {
                MAGIC_MS_DATA.workplace = Params.getProperty(UnicodeStrings.uni_Workplace);
            }
            // This is reached only when every key present was read without an exception.
            read = true;
        }
        catch (FileNotFoundException fe)
        {
            Log.warning("File not found: param.txt");
        }
        catch (IOException ie)
        {
            Log.warning("IOException: param.txt");
        }
        catch (NumberFormatException ne)
        {
            Log.warning("NumberFormatException: param.txt");
        }
        // Deletion runs whether or not the read succeeded. If deletion fails, a dialog is shown
        // and the file stays in the folder, so the next poll finds it again.
        final File Param = new File(MagicPath + File.separator + CorrectFileName);
        final boolean success = Param.delete();
        if (!success)
        {
            JOptionPane.showMessageDialog(null, "The file 'param.txt' could not be deleted!");
        }
        return read;
    }

    /**
     * Only the exact text "1" is true; "true" or " 1" give false, and null throws.
     */
    private static boolean StrToBool(final String s)
    {
        return s.equals("1");
    }

    private static boolean doesKeyExist(final SemicolonProperties sp, final String key)
    {
        return sp.doesKeyExist(key);
    }

    /**
     * Stopping StartTimer first makes each arming start exactly one determination.
     */
    private class magicStarter implements ActionListener
    {
        public void actionPerformed(final ActionEvent event)
        {
            StartTimer.stop(); // Timer Auschalten
            startDetermination();
            Log.log(Level.INFO, "Determination started" + System.currentTimeMillis());
            Polling.start();
        }
    }

    /**
     * Saves a WerteListe to a text file the user chooses. Nothing happens if no file is selected.
     * Only FileNotFoundException is caught and shown.
     */
    private void doSave()
    {
        final WerteListe VL = new WerteListe();
        final JFileChooser Chooser = new JFileChooser();
        Chooser.setFileFilter(new TextFilter());
        Chooser.showSaveDialog(this);
        if (Chooser.getSelectedFile() == null)
        {
            return;
        }
        String filename = Chooser.getSelectedFile().getPath();
        // The check is case-sensitive: "results" becomes "results.txt", and "results.TXT" becomes
        // "results.TXT.txt".
        if (!filename.endsWith(".txt"))
        {
            filename += ".txt";
        }
        try
        {
            VL.SaveToFile(filename);
        }
        catch (FileNotFoundException e)
        {
            JOptionPane.showMessageDialog(this, prop("msg.errorsave"), prop("msg.error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Lists .txt files in any letter case, plus directories so the user can move between folders.
     */
    private static class TextFilter extends FileFilter
    {
        public boolean accept(final File f)
        {
            return f.getName().toLowerCase().endsWith(".txt") || f.isDirectory();
        }

        public String getDescription()
        {
            return "Textfiles";
        }
    }

    /**
     * Routes the remote side's user messages to this frame as dialog parent and to the listener
     * below. Each message overwrites the four fields in Messages. If several messages arrive
     * within MessageTimer's 100 ms, the last one's fields are what SendErrorToClient logs.
     */
    private void ErrorHandling()
    {
        MagicRemoteInterface.getUserMsgCtrl().setReceiveAllUserMessages(false);
        MagicRemoteInterface.getUserMsgCtrl().setParentForAllMessages(this);
        MagicRemoteInterface.getUserMsgCtrl().setUserMsgListener(new UserMsgListener()
        {
            public int userMsgReceived(final RemoteUserMsg remoteUserMsg)
            {
                Messages.Errortitle = remoteUserMsg.getMsgTitle();
                Messages.Errorcode = remoteUserMsg.getMsgRef();
                Messages.Errortext = remoteUserMsg.getMsgText();
                Messages.Errortip = remoteUserMsg.getMsgTip();
                Log.info("§ User Message! " + remoteUserMsg.getMsgText());
                // The timer is started only when idle, so a running delay is not extended by
                // further messages.
                if (!MessageTimer.isRunning())
                {
                    MessageTimer.start();
                }
                return 0;
            }
        });
    }

    /**
     * Returns false, after showing a dialog and logging, when the workplace does not exist or when
     * its control state is anything other than "READY" or empty. For example, "BUSY" blocks the
     * start.
     */
    private static boolean isStartable(final String workplace)
    {
        if (!Utilities.WorkplaceExists(workplace))
        {
            final String message = ErrorMessages.NO_DETERM + String.format(ErrorMessages.NO_WORKPLACE, workplace);
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
            Log.log(Level.SEVERE, "Workplace does not exist:" + workplace);
            return false;
        }
        // Status auf dem Arbeitsplatz pruefen
        final String Status = MagicRemoteInterface.getWorkplaceCtrl().getControlState(workplace);
        if (!Status.equals("READY") && !Status.equals(""))
        {
            final String message = ErrorMessages.NO_DETERM + String.format(ErrorMessages.DETERM_RUNNING, workplace);
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
            Log.severe("Workplace is already running:" + workplace);
            return false;
        }
        return true;
    }

    /**
     * ids must hold at least four entries; they go to sample data fields 201 to 204 in order.
     */
    private static void setDeterminationInfos(final DeterminationSampleData d, final String[] ids)
    {
        d.setSampleData(201, ids[0]);
        d.setSampleData(202, ids[1]);
        d.setSampleData(203, ids[2]);
        d.setSampleData(204, ids[3]);
        Log.info("Info[1] = " + ids[0]);
        Log.info("Info[2] = " + ids[1]);
        Log.info("Info[3] = " + ids[2]);
        Log.info("Info[4] = " + ids[3]);
    }

    /**
     * values must hold at least four entries; they go to sample data fields 205 to 208 in order.
     */
    private static void setValueInfos(final DeterminationSampleData d, final String[] values)
    {
        d.setSampleData(205, values[0]);
        d.setSampleData(206, values[1]);
        d.setSampleData(207, values[2]);
        d.setSampleData(208, values[3]);
        Log.info("Values[1] = " + values[0]);
        Log.info("Values[2] = " + values[1]);
        Log.info("Values[3] = " + values[2]);
        Log.info("Values[4] = " + values[3]);
    }

    /**
     * Each null argument is logged as severe and replaced by a single space before it is stored.
     * inj and pos cannot be null when called from startDetermination, since they come from a
     * literal and from Integer.toString.
     */
    private static void setAmountInfos(final DeterminationSampleData d, String amo, String dil, String ide, String inj,
                                       String pos, String typ, String vol)
    {
        if (amo == null)
        {
            Log.severe("NULL: amount");
            amo = " ";
        }
        if (dil == null)
        {
            Log.severe("NULL: dilution");
            dil = " ";
        }
        if (ide == null)
        {
            Log.severe("NULL: ident");
            ide = " ";
        }
        if (inj == null)
        {
            Log.severe("NULL: inj");
            inj = " ";
        }
        if (pos == null)
        {
            Log.severe("NULL: pos");
            pos = " ";
        }
        if (typ == null)
        {
            Log.severe("NULL: typ");
            typ = " ";
        }
        if (vol == null)
        {
            Log.severe("NULL: volume");
            vol = " ";
        }

        d.setSampleData(215, amo);
        d.setSampleData(214, dil);
        d.setSampleData(209, ide);
        d.setSampleData(212, inj);
        d.setSampleData(211, pos);
        d.setSampleData(210, typ);
        d.setSampleData(213, vol);
        Log.info("Amount = " + amo);
        Log.info("Dilution = " + dil);
        Log.info("Ident = " + ide);
        Log.info("Injections = " + inj);
        Log.info("SamplePos = " + pos);
        Log.info("SampleType = " + typ);
        Log.info("SampleVolume = " + vol);
    }

    /**
     * Builds a 1 by 1 outer grid holding a 2 by 2 inner grid. Row 0 has the workplace and state
     * captions, and row 1 has the status label and the read-only state field, fixed at 80 pixels
     * wide. It must run before any method that uses txtState or lblStatus.
     */
    private void $$$setupUI$$$()
    {
        final JPanel panel = new JPanel();
        this.mainPanel = panel;
        panel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel container = new JPanel();
        container.setLayout(new GridLayoutManager(2, 2, new Insets(5, 5, 5, 5), -1, -1, false, false));
        panel.add(container, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, 75), null));
        final JLabel statusLabel = new JLabel();
        this.lblStatus = statusLabel;
        statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        statusLabel.setText("not defined");
        statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        container.add(statusLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel workplaceLabel = new JLabel();
        $$$loadLabelText$$$(workplaceLabel, ResourceBundle.getBundle("GUI").getString("main.Workplace"));
        container.add(workplaceLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel stateLabel = new JLabel();
        $$$loadLabelText$$$(stateLabel, ResourceBundle.getBundle("GUI").getString("main.State"));
        container.add(stateLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField stateField = new JTextField();
        this.txtState = stateField;
        stateField.setHorizontalAlignment(SwingConstants.LEFT);
        stateField.setEditable(false);
        container.add(stateField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(80, -1), new Dimension(80, -1), new Dimension(80, -1)));
    }

    public JComponent $$$getRootComponent$$$()
    {
        return this.mainPanel;
    }

    /**
     * The first '&' followed by a character other than '&' marks that character as the mnemonic,
     * "&&" gives a literal '&', and a trailing '&' is dropped. For example, "&Workplace" shows
     * "Workplace" with mnemonic W at index 0, and "A&&B" shows "A&B" with no mnemonic.
     */
    private void $$$loadLabelText$$$(final JLabel component, final String text)
    {
        final StringBuffer buffer = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        int index = 0;
        while (index < text.length())
        {
            if (text.charAt(index) == '&')
            {
                index++;
                if (index == text.length())
                {
                    break;
                }
                if (!haveMnemonic && text.charAt(index) != '&')
                {
                    haveMnemonic = true;
                    mnemonic = text.charAt(index);
                    // The index is taken from the buffer rather than from text, so the removed '&'
                    // characters do not shift it.
                    mnemonicIndex = buffer.length();
                }
            }
            buffer.append(text.charAt(index));
            index++;
        }
        component.setText(buffer.toString());
        if (haveMnemonic)
        {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Writes one line per record as date, time, level and message, ended with CRLF. The raw
     * message is used, so log parameters are not filled in. If formatting throws, the trace goes
     * to standard error and whatever was built so far is returned.
     */
    private static class SingleLineFormatter extends Formatter
    {
        public String format(final LogRecord rec)
        {
            final StringBuilder message = new StringBuilder();
            try
            {
                message.append(Hauptklasse.LOGDATEFORMATTER.format(new Date(rec.getMillis())));
                message.append(": ");
                message.append(rec.getLevel());
                message.append(' ');
                message.append(rec.getMessage());
                message.append("\r\n");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return message.toString();
        }
    }
}
