package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import xes.eas.easAcct.easAcctPanel;
import xes.eas.easAssoc.easEditAssocTab;
import xes.eas.easPJA.easPJAPanel;
import xes.eas.easPrinter.easPrinterPanel;
import xes.eas.easUser.easUserPanel;
import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.persistence.PersistentData;
import xes.javalib.persistence.TaggedKeyword;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.thread.AsyncTaskListener;
import xes.javalib.util.AppInit;
import xes.javalib.window.SplashWindow;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesPanel;
import xes.javalib.window.event.CancelEvent;

/*<p>
 * Account System (toplevel frame). This is the topmost presentation-layer
 * component for the Accounting Management Tool.
 */

public class EASClient extends EASDroppableFrame implements
    EASSystemViewListener,
    AsyncTaskListener
{
    /**
    * <p>Defined this way to work across different operating systems.
    */
    private static final String sep = File.separator;

    /**
     * The application name used to initialize AppInit and as the title of
     * alerts.
     */
    public static final String APP_NAME = "AccXES AMT";

    private static final String SOURCE_CODE_VERSION = "$Revision: 1.23 $";

    /**
     * Entry point of application
     */
    public static void main(String args[]) throws Exception
    {
       // These Apple properties are read when AWT starts, so they must be set before the first
       // frame is constructed.
       System.setProperty("apple.laf.useScreenMenuBar", "true");
       System.setProperty("apple.awt.showGrowBox", "true");

       // The constructor builds and shows the whole application; the reference is not used again.
       EASClient client = new EASClient();
    }

    // The following numbers keep track of the number of tabs. If the number
    // of tabs with GUI components does not equal the number of asynch tasks
    // that are launched, then the application will not exit properly

    /**
     * exitCount has the number that keeps count of how many EASSystemPanels have
     * exited prior to actually closing the application
     */
    private int exitCount = 0;

    /**
     * asyncCount has the number of EASSystemPanels that have asynchronous tasks
     * that need to complete prior to closing the application
     */
    private int asyncCount = 0;

    // System windows object

    /**
     * menuBar has the top-level menu bar for the EAS System
     */
    private EASSystemMenuBar menuBar = null;

    /**
     * frame instantiates the EASClient frame object
     */
    JFrame frame = null;

    /**
     * tabPane instantiates the tabbed-pane control
     */
    JTabbedPane tabPane = null;

    // Panel window objects

    /**
     * acctPanel has the panel object for the "Accounts" tab
     */
    private easAcctPanel acctPanel = null;

    /**
     * userPanel has the panel object for the "Users" tab
     */
    private easUserPanel userPanel = null;

    /**
     * printerPanel has the panel object for the "Printers" tab
     */
    private easPrinterPanel printerPanel = null;

    /**
     * pjaPanel panel has the panel object for the "PJA" tab
     */
    private easPJAPanel pjaPanel = null;

    /**
     * grow instantiates the panel containing the tabPane control
     */
    private XesPanel grow = null;

    /**
     * assocTab has the panel object for the "Accounts<->User Associations" tab
     */
    private easEditAssocTab assocTab = null;

    /**
     * passDlg instantiates the password dialog
     */
    private EASPasswordDlg passDlg = null;

    /**
     * currentView has the view that is currently being displayed
     */
    private String currentView = null;

    // Event Handling objects

    /**
     * al instantiates the action listeners
     */
    EASSystemActionListener al = null;


    /**
     * asyncTaskListener is for detecting when asynchronous tasks are complete
     */
    private AsyncTaskListener asyncTaskListener = null;

    /**
     * comp contains the tab-pane component to be used when handling help requests
     * in the EAS System. Since each tab-pane has its own Help system, its
     * necessary to use the specific one that pertains to the EAS portion of
     * the AMT tool
     */
    Component comp = null;

    /**
     * name has the name contained by the main document object
     */
    private Document name = null;
    /**
     * glassPane has the JPanel used by the AMT tool's main window to block
     * mouse and keyboard actions
     */
    private JPanel glassPane = null;

    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;

    private SplashWindow        splash = null;
    private boolean             validPassword = true;

    private Persistence         persistence = null;
    private static String spew = System.getProperty("app.spew");

    /**
     * Method initializes the main panel that will contain the tabs to be
     * displayed
     * @return javax.swing.JPanel  The grow panel containing the tabbed pane
     */
    public JPanel createTabs()
    {
        // The menu bar is created inside the first panel's constructor call. Every later panel
        // reuses that same instance; the PJA panel does not take one.
        acctPanel = new easAcctPanel(this, (menuBar = new EASSystemMenuBar(this)));
        userPanel = new easUserPanel(this, menuBar);
        printerPanel = new easPrinterPanel(this, menuBar);
        assocTab = new easEditAssocTab(this, menuBar);
        pjaPanel = new easPJAPanel(this);

        // Adds the five tabs before the change listener is registered. Otherwise the first addTab,
        // which selects that tab, would call stateChanged during construction.
        ActionEvent menuEvent = new ActionEvent(this, 0, EASSystemMenuBar.D0_VIEW_EAS);

        systemViewEAS(menuEvent);
        tabPane.addChangeListener(this);

        if ((System.getProperty("os.name").startsWith("Windows"))
            && (System.getProperty("os.name").indexOf("XP") != -1)) {
            tabPane.setFont(new Font("Palatino Linotype", Font.PLAIN, 12));
        }

        // Disables tabs by component index, which relies on the tab pane holding exactly one child
        // per tab.
        Component c[] = tabPane.getComponents();
        for (int i = 0; i < c.length; i++) {
            tabPane.setEnabledAt(i, false);
        }

        // The first four EAS menus start disabled along with the tabs.
        EASSystemMenuBar.enableEASMenu(0, false);
        EASSystemMenuBar.enableEASMenu(1, false);
        EASSystemMenuBar.enableEASMenu(2, false);
        EASSystemMenuBar.enableEASMenu(3, false);

        // On Mac JVMs (mrj.version set) the panel gets a 14-pixel third inset; elsewhere all
        // insets are zero.
        if (System.getProperty("mrj.version") != null) {
          grow = new XesPanel(0, 0, 14, 0, new BorderLayout());
          grow.add(tabPane);
        } else {
          grow = new XesPanel(0, 0, 0, 0, new BorderLayout());
          grow.add(tabPane);
        }

        return grow;
    } // createTabs()

    /**
    * Causes the Frame to show itself.
    */
    public void showFrame() {
      this.setVisible(true);
    } // showFrame()

    /**
     * Constructor for the EASClient object
     */
    public EASClient()
    {
       String         view = null;
       Vector         acctgPrefs = null;

       try {
          if (System.getProperty("os.name").startsWith("Linux")
              || System.getProperty("os.name").startsWith("Windows")) {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
       } else if (System.getProperty("mrj.version") != null) {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
       }
       }
       catch(Exception e) {
          System.err.println("Failed to set look and feel");
       }

       tabPane = new JTabbedPane();
       name = new PlainDocument();
       glassPane = new JPanel();

       // The Mac handler registers itself with the platform application object. The local variable
       // is not needed afterwards.
       if (System.getProperty("mrj.version") != null) {
          MacOSAppHandler handler = new MacOSAppHandler(this);
       }

       frame = this;

       // initialize the configuration file support
       UtilProperties.init();
       UtilI18N.init();

       // If the password is not valid at this point, then don't bother
       // continuing the initialization of the application.

       if (validPassword == true) {
         // Splash Window Initialization
         splash = new SplashWindow("AccXESS.gif",
           UtilI18N.getText("LoadingAMT"));
         splash.start();

         // Panel limits are static and are set before createTabs builds the panels.
         getAMTLimits();

         // AppInit must be initialized before getPersistenceFilePath is used below.
         AppInit.init(APP_NAME);

         UserPreferences.init();

         splash.addMessage(UtilI18N.getText("LoadingAMT"));

         getContentPane().setLayout(new BorderLayout());
         getContentPane().add(createTabs(), BorderLayout.CENTER);

         // The frame is packed before the menu bar is attached, so the packed size does not
         // include the menu bar.
         pack();

         setJMenuBar(menuBar);

         // Initialize the alert window to be able to report errors

         SwingAlert.init(this);

         // Initialize the online help feature
         HelpViewer.init(this, UtilI18N.getText("Back"),
           UtilI18N.getText("Forward"),
           UtilI18N.getText("Done"),
           UtilI18N.getText("Help"));

         // Closing the window does nothing by itself. The windowClosing listener routes it through
         // systemExit, which can save settings and be refused by a tab.
         setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

         persistence = new Persistence(this);

         // Load needs the tabs and menu bar to exist, because it calls selectHelpViewer and the
         // PJA panel. A missing or unreadable file is ignored, so a first run starts with
         // defaults.
         try{
           String persistenceFile = AppInit.getPersistenceFilePath(AppInit.AMT_FILE);
           persistence.load(persistenceFile);

         } catch(AppException e) {
         }

         // Must run after createTabs: the minimum size is the largest preferred size among the
         // tabs. The fixed 800x600 is applied afterwards and is not clamped until a resize event
         // arrives.
         determineOptimalSize();
         setSize(800, 600);

         view = EASSystemMenuBar.D0_VIEW_EAS;

         // Repeats the view selection. currentView is already set, so this only reselects the
         // first tab and refreshes the menus.
         ActionEvent menuEvent = new ActionEvent(this, 0, EASSystemMenuBar.D0_VIEW_EAS);
         systemViewEAS(menuEvent);

         // An empty mouse listener and a consuming key listener make the glass pane absorb input
         // when it is made visible. Being non-opaque, it still shows the window underneath.
         glassPane.addMouseListener(new MouseAdapter(){});

         glassPane.addKeyListener(new KeyAdapter()
           {
             public void keyPressed(KeyEvent event)
             {
               event.consume();
             }
           });

         glassPane.setOpaque(false);
         setGlassPane(glassPane);
         getContentPane().addMouseListener(new MouseAdapter(){});

         WindowListener l = new WindowAdapter()
         {
          public void windowClosing(WindowEvent event)
          {
             systemExit(new ActionEvent(frame, 0, EASSystemMenuBar.DO_EXIT));
          }
         };

         KeyListener k = new KeyAdapter()
         {
          public void keyPressed(KeyEvent e)
          {
             // F1 and the Help key open help for the currently selected tab through that tab's own
             // action listener. Tabs without a listener are ignored.
             if(e.getKeyCode()==KeyEvent.VK_HELP || e.getKeyCode()==KeyEvent.VK_F1)
             {
                comp = tabPane.getSelectedComponent();
                if(comp instanceof EASSystemPanel){
                  al = ((EASSystemPanel)comp).getSystemActionListener();
                  if(al!=null)
                    al.doHelp(new ActionEvent(frame, 0, EASSystemMenuBar.DO_HELP));
                }
             }
          }
         };

         this.addWindowListener(l);
         this.addKeyListener(k);
         // The resize listener is added only after determineOptimalSize has set the limits. Before
         // that all four limits are 0, and every resize would shrink the frame to zero.
         this.addComponentListener(new JEventListener(this, "componentResized", "componentResized"));

         // Called again after systemViewEAS already counted the tabs; the count is rebuilt, not
         // added to.
         addAsyncTaskListeners();

         splash.cancel(new CancelEvent(this));

         showFrame();

         menuBar.updateTabMenus(tabPane);

         // The web-browser help mode is selected by default on Linux and
         // Windows only.

         if ((System.getProperty("os.name").startsWith("Linux"))
            || (System.getProperty("os.name").startsWith("Windows"))) {
            // On Linux and Windows this overrides whatever BROWSER_USED value was loaded from
            // persistence.
            selectHelpViewer(true);
         }
     }
     else {
        System.exit(0);
     }
   } // constructor

   /**
    * Prevents the Frame from being resized to:
    * <ul>
    *   <li>a width smaller than the minimal preferred width
    *   <li>a width exceeding the maximal width
    *   <li>a height smaller than the minimal preferred height
    *   <li>a height exceeding the maximal height
    * </ul>
    */
   public void componentResized(ComponentEvent e) {
      // Clamps the frame between the per-tab minimum and the screen-based maximum. For example, on
      // a 1024x768 screen the maximum is 974x718, so a frame dragged to 1000 wide is reset to 974.
      // The setSize call fires another resize event, but that one is already in range and changes
      // nothing.
      Object  source = e.getSource();
      boolean changed = false;

      // The size is not constrained on Macs.

      if (System.getProperty("mrj.version") != null) {
         return;
      }

      int    width  = getSize().width;
      int    height = getSize().height;

      if (width < minWidth) {
         width = minWidth;
         changed = true;
      } else if (width > maxWidth) {
         width = maxWidth;
         changed = true;
      }

      if (height < minHeight) {
         height = minHeight;
         changed = true;
      } else if (height > maxHeight) {
         height = maxHeight;
         changed = true;
      }

      if (changed) {
         setSize(width, height);
      }
    }

   /**
    * Override ChangeListener method when another tab is selected.
    */
    public void stateChanged(ChangeEvent event) {
        // Only a tab pane source updates comp. The source is still cast to JTabbedPane below, and
        // every selected tab is cast to EASSystemPanel.
        if (event.getSource() instanceof JTabbedPane)
           comp = tabPane.getSelectedComponent();

        menuBar.updateTabMenus((JTabbedPane)event.getSource());

        if (comp != null) {
           tabPane.doLayout(); 
           ((EASSystemPanel)comp).showPanel();

           if (comp instanceof easAcctPanel) {
             ((easAcctPanel)comp).doTabChange();
           } else
             if (comp instanceof easUserPanel) {
               ((easUserPanel)comp).doTabChange();
           } else
             if (comp instanceof easPrinterPanel) {
               ((easPrinterPanel)comp).doTabChange();
           } else
             if (comp instanceof easEditAssocTab) {
               ((easEditAssocTab)comp).doTabChange();
           } else
             if (comp instanceof easPJAPanel) {
               ((easPJAPanel)comp).doTabChange();
           }
        }
    } // stateChanged()

    /**
     * Always selects the first tab. Recording currentView here is what keeps systemViewEAS from
     * adding the tabs a second time.
     */
    private void updateTabUI(String view) {
      tabPane.updateUI();
      tabPane.repaint();
      tabPane.doLayout(); 
      tabPane.setSelectedIndex(0);

      menuBar.updateTabMenus(tabPane);
      menuBar.updateViewMenu(view);

      currentView = view;
    } // updateTabUI()

    /**
     * Handles the EAS Menu option in the View pull-down menu
     * @param  ActionEvent event   View EAS Menu action
     */
    public void systemViewEAS(ActionEvent event) {
        // Tabs are added only while no view has been recorded. updateTabUI then sets currentView,
        // so later calls just reselect tab 0 and refresh the menus instead of adding duplicate
        // tabs.
        if (currentView == null) {
           tabPane.addTab(UtilI18N.getText("Accounts"), null, acctPanel,
              UtilI18N.getText("Tip.AccountTab"));
           tabPane.addTab(UtilI18N.getText("Users"), null, userPanel,
              UtilI18N.getText("Tip.UserTab"));
           tabPane.addTab(UtilI18N.getText("Printers"), null, printerPanel,
              UtilI18N.getText("Tip.PrinterTab"));
           tabPane.addTab(UtilI18N.getText("Title.EditAssoc"), null, assocTab,
              UtilI18N.getText("Tip.EditAcct"));
           tabPane.addTab(UtilI18N.getText("Title.PJA"), null, pjaPanel,
              UtilI18N.getText("Tip.PJATab"));
        }

        updateTabUI(EASSystemMenuBar.D0_VIEW_EAS);
        this.setTitle(UtilI18N.getText("Title.AMT"));
        addAsyncTaskListeners();
    } // systemViewEAS()


    /**
     * Handles the Switch Viewer option in the View pull-down menu. This option
     * causes the EAS HelpViewer system to use the built-in viewer.
     * @param  ActionEvent event   Switch Viewer menu action
     */
    public void systemSelectViewer(ActionEvent event) {
       selectHelpViewer(false);
    } // systemSelectViewer()

    /**
     * Handles the Switch Browser option in the View pull-down menu. This option
     * causes the EAS HelpViewer system to use the platform's built-in web-based
     * browser viewer.
     * @param  ActionEvent event   Switch Browser menu action
     */
    public void systemSelectBrowser(ActionEvent event) {
       selectHelpViewer(true);
    } // systemSelectBrowser()

    /**
     * Let the EASClient object know that the correct password was entered.
     */
    public void setValidPassword(boolean valid) {
      validPassword = valid;

    } // setValidPassword()

    /**
     * Handle the help viewer transition.
     */
    private void selectHelpViewer(boolean webBrowser) {
       // Switches help mode globally, then tells each tab's action listener so every tab follows
       // the same mode.
       int     count = tabPane.getTabCount();

       HelpViewer.enableWebBrowser(webBrowser);
       menuBar.updateBrowseMenu(webBrowser);

       for (int i = 0; i < count; i++) {
          Component c;
          EASSystemActionListener al;

          if(((c = tabPane.getComponentAt(i)) instanceof EASSystemPanel)
              && (al = ((EASSystemPanel)c).getSystemActionListener()) != null) {
             al.doBrowser(new ActionEvent(this,
                0, EASSystemMenuBar.DO_BROWSER));
          }
       }
    } // selectHelpViewer()

    /**
     * Handles the pull-down menu's Exit action
     */
    public void systemExit(ActionEvent event) {
      Vector printers = null;
      int count = tabPane.getTabCount();
      // Starts a fresh exit round: asyncTaskExit counts reports from zero against asyncCount.
      exitCount = 0;

      // Preferences and persistence are written before any tab is asked to close. A tab that later
      // refuses the exit does not undo them.
      try {
        UserPreferences.save();
      }
      catch(AppException e) {
        SwingAlert.showAlert(UtilI18N.getText("Msg.FileSaveError",
           new String[]{AppInit.getUserPropertyPath()}),
           APP_NAME, 1, e.getSeverity());
      }

      String filename = AppInit.getPersistenceFilePath(AppInit.AMT_FILE);

      try {
        if (spew != null) {
          StringBuffer sb = new StringBuffer("Storing AMT settings to: ");
          sb.append(filename);

          System.err.println(sb.toString());
        }

        persistence.store(filename);
      }
      catch(AppException appExp) {
        if (spew != null) {
          System.err.println("Error storing AMT setings to file:");
        }

        appExp.logStackTrace(SOURCE_CODE_VERSION);

        SwingAlert.showAlert(UtilI18N.getText("Msg.FileSaveError", 
         new String[] { filename }), UtilI18N.getText("Title.AMT"),
           1, 4);
      }

      // Notify tabs about close operation, starting from the last tab.

      for (int i = count - 1; i >= 0; i--) {
         Component c;
         EASSystemActionListener al;

         if(((c = tabPane.getComponentAt(i)) instanceof EASSystemPanel)
          && (al = ((EASSystemPanel)c).getSystemActionListener()) != null) {
            int exitResults = al.doFileExit(new ActionEvent(this,
              0, EASSystemMenuBar.DO_EXIT));

            if (exitResults == -1) {
              return;
            }
         }
      }
    } // systemExit()


    /**
     * Handles the pull-down menu's Change Password action
     */
    public void systemChangePassword(ActionEvent event) {
      EASChangePWDlg.doModal(this);

    } // systemChangePassword()

    /**
     * Register this object with all the tabs for the AsyncTaskListener interface
     */
    public void addAsyncTaskListeners()
    {
      int           count = tabPane.getTabCount();
      // The count is rebuilt from zero on every call. This method runs once from createTabs and
      // again from the constructor, and asyncCount must still equal the number of EASSystemPanel
      // tabs.
      asyncCount = 0;

      for (int i = 0; i < count; i++) {
          Component c;

          if((c = tabPane.getComponentAt(i)) instanceof EASSystemPanel) {
            ((EASSystemPanel)c).addAsyncTaskListener(this);
            asyncCount++;
          }
      }
    } // addAsyncTaskListeners()

  /**
   * Callback from asynch tasks for instruction on exiting the system
   */
  public void asyncTaskExit(int status)
  {
    // Each tab's async task reports back here, and the application only closes once every
    // registered panel has reported. Status 1 never counts toward exit. Any other status adds one
    // to exitCount, and the block runs only when exitCount reaches asyncCount. For example, with
    // five panels the fifth non-1 report triggers it. exitCount is reset only in systemExit, so a
    // cancelled exit below keeps its count.
    EASSystemPanel      sp = null;

    if((status != 1) &&
       (++exitCount >= asyncCount))
    {
      int btn = 0;

      if(status == 2)
      {
        btn = SwingAlert.showAlert(UtilI18N.getText("?.DbExit"),
                            null, 3, 2);
        // Button 2 on the confirmation alert abandons the exit and leaves the frame open.
        if(btn == 2) return;

        // Tab 0 is cast unconditionally, so the first tab must always be an EASSystemPanel.
        sp = (EASSystemPanel)tabPane.getComponentAt(0);
        sp.cancel(new CancelEvent(this));

        // Users may have issued asynch requests prior to initiating the exit
        // request. We need to wait for any outstanding asynch actions to
        // complete prior to exiting the system

        // The SwingAlert is generally used in a model-dialog context. However,
        // delaying the exit operation until all pending tasks are complete is
        // very useful for the user because it allows the AMT application to
        // shutdown the database cleanly once the pending transactions are
        // complete.

        // To do this, the EXIT message is generated yet the autoDrop method
        // is used for the SwingAlert class so that it disappears automaticaly
        // once the transaction has completed. The close operation simply spins
        // until this occurs, and then proceeds.

        SwingAlert.setAutoDrop(true);
        SwingAlert.showAlert(UtilI18N.getText("ExitingAMT"),
            null, 32, 1);

        // Spin until the client-server thread is complete.
        while (EASSystemPanel.dbBusy(EASSystemPanel.getCurrentDBState()));
      }

      // Shutdown failures are swallowed so the process still exits. The one-second pause happens
      // only when app.spew is set, giving the message time to appear.
      try {
        (EASSystemPanel.getBeanSym().getEngine()).shutdownDatabase();

        if (System.getProperty("app.spew") != null) {
        System.out.println("Closing database prior to exiting");
        Thread.sleep(1000);
        }
      } catch(Exception e) {
      } 

      // Last tab has requested exit, so we can dispose of EASClient

      dispose();
      System.exit(0);
    }

  } // asyncTaskExit()

  	/**
    * Display the HTML help index in a Browser window.
	  * @param event  Help menu action
	*/
	public void systemHelp(ActionEvent event) {
          try {
            HelpViewer.showHelp("index.htm");
        }
        catch(Exception ex) {
           AppException appException = new AppException(4);
           appException.appendMsg(UtilI18N.getText("Msg.HelpURL"));
           appException.logStackTrace(SOURCE_CODE_VERSION);

           SwingAlert.showAlert(UtilI18N.getText("Msg.HelpURL"), null,
              1, 4);
        }
	} // systemHelp()

   /**
    * Shows the About Dialog Box.
    * @param event  About menu action
    */
  public void systemAbout(ActionEvent event) {
      EASAboutDlg.doModal(this);
   } // systemAbout()

    private void determineOptimalSize()
    {
        Component                  comp;
        Toolkit                    toolkit;

        toolkit = Toolkit.getDefaultToolkit();
        // The maximum frame size leaves a 50-pixel margin on each screen dimension.
        maxWidth = toolkit.getScreenSize().width - 50;
        maxHeight = toolkit.getScreenSize().height - 50;

        if (tabPane == null) {
           // Reached only when the tab pane has not been created. The frame's own preferred size
           // is then the minimum, capped at the maximum.
           if (getPreferredSize().width > maxWidth) {
              minWidth = maxWidth;
           } else {
              minWidth = getPreferredSize().width;
           }

           if (getPreferredSize().height > maxHeight) {
              minHeight = maxHeight;
           } else {
              minHeight = getPreferredSize().height;
           }
        } else {
           int     count = tabPane.getTabCount();

           // The minimum is the largest preferred width and the largest preferred height across
           // all tabs. These can come from different tabs. Both are then capped at the
           // screen-based maximum.
           minWidth  = 0;
           minHeight = 0;

           for (int j = 0; j < count; j++) {
               if((comp = tabPane.getComponentAt(j)) != null) {
                   int compWidth = comp.getPreferredSize().width;
                   int compHeight = comp.getPreferredSize().height;

                   if (minWidth < compWidth) {
                       minWidth = compWidth;
                   }

                   if (minHeight < compHeight) {
                       minHeight = compHeight;
                   }
               }
           }

           if (minWidth > maxWidth) {
              minWidth = maxWidth;
          }

           if (minHeight > maxHeight) {
              minHeight = maxHeight;
          }
        }
    } // determineOptimalSize()

  private void getAMTLimits() {
    EASSystemPanel.MAX_PRINTERS            = 999;
    EASSystemPanel.MAX_ACCOUNTS            = 9999;
    EASSystemPanel.MAX_USERS               = 9999;
    EASSystemPanel.MAX_ASSOCIATIONS        = 12001;
  } // getAMTLimits()

  private void updateAMTDatabase() {
    String home = System.getProperty("app.home");
    String dbdir = "AMTdatabase";

    String newScript = (new StringBuffer()).append(sep).append("..").append(sep).append(dbdir)
      .append(sep).append("newdb.script").toString();

    String oldScript = (new StringBuffer()).append(sep).append("..").append(sep).append(dbdir)
      .append(sep).append("AccXESjadb.script").toString();

    String oldData = (new StringBuffer()).append(sep).append("..").append(sep).append(dbdir)
      .append(sep).append("AccXESjadb.data").toString();

    String oldProp = (new StringBuffer()).append(sep).append("..").append(sep).append(dbdir)
      .append(sep).append("AccXESjadb.properties").toString();

    String oldBack = (new StringBuffer()).append(sep).append("..").append(sep).append(dbdir)
      .append(sep).append("AccXESjadb.backup").toString();

    File newdbScript = new File((new StringBuffer()).append(home).append(newScript)
      .toString());

    if (newdbScript.exists()) {
      splash.addMessage(UtilI18N.getText("BackDB"));

      File olddbScript = new File((new StringBuffer()).append(home).append(oldScript)
        .toString());
      File olddbData = new File((new StringBuffer()).append(home).append(oldData)
        .toString());
      File olddbProp = new File((new StringBuffer()).append(home).append(oldProp)
        .toString());
      File olddbBack = new File((new StringBuffer()).append(home).append(oldBack)
        .toString());

      if (olddbScript.exists()) {
        olddbScript.renameTo(new File((new StringBuffer()).append(home).append(oldScript)
          .append(".backup").toString()));
      }

      if (olddbData.exists()) {
        olddbData.renameTo(new File((new StringBuffer()).append(home).append(oldData)
          .append(".backup").toString()));
      }

      if (olddbProp.exists()) {
        olddbProp.renameTo(new File((new StringBuffer()).append(home).append(oldProp)
          .append(".backup").toString()));
      }

      if (olddbBack.exists()) {
        olddbBack.renameTo(new File((new StringBuffer()).append(home).append(oldBack)
          .append(".backup").toString()));
      }

      splash.addMessage(UtilI18N.getText("LoadDB"));
      newdbScript.renameTo(new File((new StringBuffer()).append(home).append(oldScript)
          .toString()));
    }
    else {
      splash.addMessage(UtilI18N.getText("LoadingAMT"));
    }
  }

  /**
   * Saves and restores the help mode and the PJA panel settings in a GENERIC_SECTION for each
   * iteration. load only selects that section, so it must already have been written by store.
   */
  private static class Persistence extends PersistentData {
    final EASClient     client;

    public Persistence(EASClient client) {
      this.client = client;
    }

    public void load(TaggedKeyword tk, int iteration)
    throws AppException {
      tk.selectSection(sectionIteration("GENERIC_SECTION", iteration));
      client.selectHelpViewer(tk.getBoolean("BROWSER_USED"));
      client.pjaPanel.load(tk, iteration);
    } // load()

    public void store(TaggedKeyword tk, int iteration)
    throws AppException {
      String sectionName = sectionIteration("GENERIC_SECTION", iteration);

      tk.createSection(sectionName);
      tk.selectSection(sectionName);
      // Written as version 1 for the stored section layout; load does not read it.
      tk.setInteger("VERSION", 1);
      tk.setBoolean("BROWSER_USED", HelpViewer.isWebBrowser());

      client.pjaPanel.store(tk, iteration);
    } // store()
  }

  static class MacOSAppHandler extends com.apple.eawt.Application {
    final EASClient         client;

    public MacOSAppHandler(EASClient client) {
   this.client = client;

   this.addApplicationListener(new AppHandlerAdapter(this));
    }

    static class AppHandlerAdapter extends com.apple.eawt.ApplicationAdapter {
      final MacOSAppHandler        handler;

      AppHandlerAdapter(MacOSAppHandler handler) {
         this.handler = handler;
      }

      /**
       * Marking About as handled keeps the platform from showing its own about box; the
       * application's dialog is shown instead.
       */
      public void handleAbout(com.apple.eawt.ApplicationEvent event) {
         event.setHandled(true);

         handler.client.systemAbout((new java.awt.event.ActionEvent(event,
            0, event.toString())));
      }

      /**
       * Quit goes through systemExit like the menu item, so tabs can refuse it. The process ends
       * through asyncTaskExit, not through this handler.
       */
      public void handleQuit(com.apple.eawt.ApplicationEvent event) {
         handler.client.systemExit((new java.awt.event.ActionEvent(event,
            0, event.toString())));
      }
    }
  } // MacOSAppHandler class

} // class EASClient
