package xes.eas.EASSystem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;

import xes.javalib.i18n.UtilI18N;

/**
 * The menu bar of the accounting program. The File and Help menus hold the program's commands;
 * the four EAS menus (0 View, 1 Edit, 2 Configure, 3 Transfer) hold the commands of the tabs,
 * which go to the action listener of the selected tab. A command is enabled only where the
 * selected tab offers it; the tab on the screen switches the menus and the numbered items off as
 * the database and its selection allow:
 * 0 delete accounts, 1 delete users, 2 delete printers, 3 delete records, 4 find account,
 * 5 find user, 6 find printer, 7 edit associations, 8 edit printer, 9 get job accounting data,
 * 10 export raw data, 11 view tally, 12 export, 13 set authorization, 14 send job options,
 * 16 tally, 17 purge printers, 18 get job accounting data of the printers, 19 update printers,
 * 20 delete all raw data.
 */
public class EASSystemMenuBar extends JMenuBar {

  public static final String D0_VIEW_EAS = "ViewEAS";
  public static final String DO_EXIT = "Exit";
  public static final String DO_HELP = "Help";
  public static final String DO_BROWSER = "Browser";

  private static EASSystemMenuBar menuBar = null;
  /** True while a hidden tab sets its state: its menu calls are ignored */
  private static boolean muted = false;

  private final EASClient client;
  private final JMenu[] easMenus = new JMenu[4];
  private final JMenuItem[] easItems = new JMenuItem[21];
  private final JMenu[] tabMenus = new JMenu[6];
  private JMenuItem viewEAS;
  private JRadioButtonMenuItem viewer;
  private JRadioButtonMenuItem browser;
  private EASSystemActionListener tabListener = null;

  public EASSystemMenuBar(EASClient client) {
    this.client = client;
    menuBar = this;

    JMenu file = menu("Menu.File");
    tabItem(file, -1, "Menu.Import", "doTransImport");
    tabItem(file, -1, "Menu.ChangePassword", "doChangePassword");
    file.addSeparator();
    systemItem(file, "Menu.Exit", DO_EXIT, "systemExit");

    easMenus[0] = menu("Menu.View");
    viewEAS = systemItem(easMenus[0], "Menu.ViewEAS", D0_VIEW_EAS, "systemViewEAS");
    easMenus[0].addSeparator();
    tabItem(easMenus[0], -1, "Menu.ViewAccounts", "doViewAccounts");
    tabItem(easMenus[0], -1, "Menu.ViewUsers", "doViewUsers");
    tabItem(easMenus[0], -1, "Menu.ViewPrinters", "doViewPrinters");
    tabItem(easMenus[0], -1, "Menu.ViewAssoc", "doViewAssoc");
    tabItem(easMenus[0], -1, "Menu.ViewRaw", "doViewRawJBA");
    tabItem(easMenus[0], 11, "Menu.ViewTally", "doViewTallyJBA");

    easMenus[1] = menu("Menu.Edit");
    tabItem(easMenus[1], -1, "Menu.AddAccounts", "doAddAccounts");
    tabItem(easMenus[1], 0, "Menu.DeleteAccounts", "dodelAccounts");
    tabItem(easMenus[1], 4, "Menu.FindAccount", "doFindAccounts");
    tabItem(easMenus[1], -1, "Menu.AddUsers", "doAddUsers");
    tabItem(easMenus[1], 1, "Menu.DeleteUsers", "dodelUsers");
    tabItem(easMenus[1], 5, "Menu.FindUser", "doFindUsers");
    tabItem(easMenus[1], -1, "Menu.AddPrinters", "doAddPrinters");
    tabItem(easMenus[1], 2, "Menu.DeletePrinters", "dodelPrinters");
    tabItem(easMenus[1], 6, "Menu.FindPrinter", "doFindPrinters");
    tabItem(easMenus[1], 3, "Menu.DeleteRecords", "doDeleteRecords");
    tabItem(easMenus[1], 20, "Menu.DeleteAllRaw", "doDeleteAllRaw");

    easMenus[2] = menu("Menu.Configure");
    tabItem(easMenus[2], 7, "Menu.EditAssoc", "doConfigEditAssoc");
    tabItem(easMenus[2], 8, "Menu.EditPrinter", "doConfigEditPrinter");
    tabItem(easMenus[2], -1, "Menu.JobOptions", "doConfigJobOptions");

    easMenus[3] = menu("Menu.Transfer");
    tabItem(easMenus[3], 9, "Menu.GetJBA", "doTransGetJBA");
    tabItem(easMenus[3], 13, "Menu.SetAuthorization", "doTransGetJBA");
    tabItem(easMenus[3], 14, "Menu.SendJobOptions", "doTransUpdateAccXES");
    tabItem(easMenus[3], 19, "Menu.UpdateJBA", "doTransUpdateJBA");
    tabItem(easMenus[3], 16, "Menu.Tally", "doTransTallyJBA");
    tabItem(easMenus[3], 17, "Menu.Purge", "doTransPurgeJBA");
    tabItem(easMenus[3], 12, "Menu.Export", "doTransExport");
    tabItem(easMenus[3], 10, "Menu.ExportRaw", "doTransExportRaw");

    JMenu help = menu("Menu.Help");
    tabItem(help, -1, "Menu.TabHelp", "doHelp");
    systemItem(help, "Menu.HelpIndex", DO_HELP, "systemHelp");
    help.addSeparator();
    ButtonGroup group = new ButtonGroup();
    viewer = new JRadioButtonMenuItem(UtilI18N.getText("Menu.HelpViewer"));
    browser = new JRadioButtonMenuItem(UtilI18N.getText("Menu.HelpBrowser"));
    group.add(viewer);
    group.add(browser);
    help.add(viewer).addActionListener(system(DO_BROWSER, "systemSelectViewer"));
    help.add(browser).addActionListener(system(DO_BROWSER, "systemSelectBrowser"));
    help.addSeparator();
    systemItem(help, "Menu.About", DO_HELP, "systemAbout");
  }

  private JMenu menu(String key) {
    return add(new JMenu(UtilI18N.getText(key)));
  }

  /** A command of the program's window. */
  private JMenuItem systemItem(JMenu menu, String key, String command, String method) {
    JMenuItem item = menu.add(new JMenuItem(UtilI18N.getText(key)));
    item.addActionListener(system(command, method));
    return item;
  }

  private ActionListener system(final String command, final String method) {
    return new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          EASClient.class.getMethod(method, ActionEvent.class).invoke(client, new ActionEvent(client, 0, command));
        } catch (Exception x) {
          throw new RuntimeException(x);
        }
      }
    };
  }

  /** A command of the selected tab, numbered where the tabs switch it (-1: not numbered). */
  private void tabItem(JMenu menu, int index, String key, final String method) {
    JMenuItem item = menu.add(new JMenuItem(UtilI18N.getText(key)));
    item.putClientProperty("method", method);
    if (index >= 0)
      easItems[index] = item;
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (tabListener == null)
          return;
        try {
          EASSystemActionListener.class.getMethod(method, ActionEvent.class).invoke(tabListener, e);
        } catch (Exception x) {
          throw new RuntimeException(x);
        }
      }
    });
  }

  /** True when the tab's action listener has the command. */
  private boolean offers(EASSystemActionListener l, String method) {
    try {
      Method m = l.getClass().getMethod(method, ActionEvent.class);
      return m.getDeclaringClass() != EASSystemActionListener.class;
    } catch (NoSuchMethodException e) {
      return false;
    }
  }

  /** The commands of the selected tab follow it: those it offers, as the tab's state allows. */
  public void updateTabMenus(JTabbedPane tabPane) {
    Component c = tabPane.getSelectedComponent();
    tabListener = c instanceof EASSystemPanel ? ((EASSystemPanel) c).getSystemActionListener() : null;
    if (c instanceof EASSystemPanel)
      ((EASSystemPanel) c).selectionChanged();
    else
      enableOffered();
  }

  /** Enables the commands the selected tab offers, and no others. */
  private void enableOffered() {
    for (int m = 0; m < getMenuCount(); m++) {
      JMenu menu = getMenu(m);
      for (int i = 0; i < menu.getItemCount(); i++) {
        JMenuItem item = menu.getItem(i);
        Object method = item == null ? null : item.getClientProperty("method");
        if (method != null)
          item.setEnabled(tabListener != null && offers(tabListener, (String) method));
      }
    }
  }

  /**
   * Tells the tab the database state. Only the tab on the screen sets the menus: its commands are
   * enabled afresh, and its ui() then switches off those its state does not allow. A hidden tab
   * leaves the menus as they are.
   */
  static void tellTab(EASSystemDBListener tab, int state, boolean opened, int openCount, int closeCount) {
    boolean shown = tab instanceof Component && ((Component) tab).isShowing();
    if (shown && menuBar != null)
      menuBar.enableOffered();
    muted = !shown;
    try {
      tab.ui(state, opened, openCount, closeCount);
    } finally {
      muted = false;
    }
  }

  public void updateViewMenu(String view) {
    viewEAS.setEnabled(!D0_VIEW_EAS.equals(view));
  }

  public void updateBrowseMenu(boolean webBrowser) {
    (webBrowser ? browser : viewer).setSelected(true);
  }

  /** Enables one of the four EAS menus; without a menu bar (the accounts-only tool) nothing happens. */
  public static void enableEASMenu(int menu, boolean enable) {
    if (menuBar != null && !muted && menu >= 0 && menu < menuBar.easMenus.length)
      menuBar.easMenus[menu].setEnabled(enable);
  }

  /** Enables a numbered item, where the selected tab offers its command. */
  public static void enableEASMenuItem(int item, boolean enable) {
    if (menuBar == null || muted || item < 0 || item >= menuBar.easItems.length || menuBar.easItems[item] == null)
      return;
    JMenuItem i = menuBar.easItems[item];
    i.setEnabled(enable && menuBar.tabListener != null && menuBar.offers(menuBar.tabListener, (String) i.getClientProperty("method")));
  }
}
