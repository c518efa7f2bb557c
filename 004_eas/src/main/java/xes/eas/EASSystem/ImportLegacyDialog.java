package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.error.AppException;
import xes.javalib.help.HelpViewer;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.FileChooser;
import xes.javalib.window.SwingAlert;
import xes.javalib.window.XesHocBar;

/**
 * This class is the dialog that allows the user to choose the options when
 * the accXES AMT system imports data from a file.
 *
 */
public class ImportLegacyDialog
    extends JDialog
{
    
    // Source code version information
    private static final String SOURCE_CODE_VERSION = "$R $";

    
    /**
     * radAsAccount - RadioButton indicating if the
     * Account file should be imported as Account information
     */
    private JRadioButton radAsAccount = new JRadioButton(
        UtilI18N.getText( "ImportAsAccountID" ), true );

    
    /**
     * radAsUser - RadioButton indicating if the
     * Account file should be imported as User information
     */
    private JRadioButton radAsUser = new JRadioButton(
        UtilI18N.getText( "ImportAsUserID" ), false );

    
    /**
     * accXESFile - RadioButton indicating if the
     * Account info is from AccXES file
     */
    private JRadioButton accXESFile = new JRadioButton(
        UtilI18N.getText( "ImpAccXESFile" ), true );

    
    /**
     * foreignFile - RadioButton indicating if the
     * Account info is from non AccXES file file
     */
    private JRadioButton foreignFile = new JRadioButton(
        UtilI18N.getText( "ImpNonAccXESFile" ), false );

    
    /**
     * about user preferences and Machine Accounts wants to 
     * be added
     */
    private JRadioButton acctsOnly = new JRadioButton(
        UtilI18N.getText( "ImpAcctNotAccXES" ), true );

    
    /**
     * about user preferences and Machine Accounts wants to 
     * be added
     */
    private JRadioButton usersOnly = new JRadioButton(
        UtilI18N.getText( "ImpUserNotAccXES" ), false );

    
    /**
     * about user preferences and Machine Accounts wants to 
     * be added
     */
    private JRadioButton acctsUsers = new JRadioButton(
        UtilI18N.getText( "ImpBoth" ), false );

    
    /**
     * ckImpData - CheckBox about data in the file being imported
     */
    private JCheckBox ckImpData = new JCheckBox(
        UtilI18N.getText( "ImportData" ), false );

    
    /**
     * radUnitsFt - RadioButton indicating file units Square feet
     */
    private JRadioButton radUnitsFt = new JRadioButton(
        UtilI18N.getText( "AcctSqFt" ), true );

    
    /**
     * radUnitsDm - RadioButton indicating the file units Square meters
     */
    private JRadioButton radUnitsDm = new JRadioButton(
        UtilI18N.getText( "AcctSqDm" ), false );
        
    
    /**
     * ckGlobAdd - Check Box indicating global add
     */
    private JCheckBox ckGlobAdd = new JCheckBox(
       UtilI18N.getText( "AddGlobal" ), false );

    
    /**
     * The following boolean flags store what the state of the
     * imported account option was before the user changed it
     */
    private boolean radAsAccountSet;

    
    /**
     * radAsUserSet is oposite of radAsAccountSet
     */
    private boolean radAsUserSet;

    
    /**
     * accXESFileSet is state before closing dlg
     */
    private boolean accXESFileSet;

    
    /**
     * accXESFileSet is oposite of foreignFileSet
     */
    private boolean foreignFileSet;

        
    /**
     * read machine account option.
     */
    private boolean acctsOnlySet;
      
      
     /**
     * read User Preferences option.
     */
    private boolean usersOnlySet;
      
      
     /**
     * read Both option.
     */
    private boolean acctsUsersSet;

      
     /**
     * read Import Data option.
     */   
     private boolean ckImpDataSet;

      
     /**
     * Machine account square feet units.
     */
    private boolean radUnitsFtSet;

      
     /**
     * Machine account square meters units.
     */
    private boolean radUnitsDmSet;

      
     /**
     * Global add option.
     */
    private boolean ckGlobAddSet;



    /**
     * The following boolean flags store what the visibiliey 
     * of the users was before the user changed it
     */
    private boolean radAsAccountVis;

    
    /**
     * radAsUserSet is oposite of radAsAccountSet
     */
    private boolean radAsUserVis;

    
    /**
     * read machine account option.
     */
    private boolean acctsOnlyVis;
      
      
     /**
     * read User Preferences option.
     */
    private boolean usersOnlyVis;
      
      
     /**
     * read Both option.
     */
    private boolean acctsUsersVis;

      
     /**
     * read Import Data option.
     */   
     private boolean ckImpDataVis;


     /**
     * Units panel visibility.
     */
    private boolean unitsPanelVis;


     /** text field containing the account import file */
   private JTextField txtImport = new JTextField( 40 );

   
   /** Panel containing the account units */
   private JPanel unitsPanel;
   
   /** Button to browse for the account impport file */
   private JButton btnBrowse = new JButton( UtilI18N.getText( "Browse..." ) );
   
            
   /** HocBar containing the buttons */
   private XesHocBar hocBar = new XesHocBar(
       this, false, true, UtilI18N.getText( "Import" ) );

   /** 
    * ImportLegacyFile function triggered when the Import button is pressed
    */
   private ImportLegacyFile importFile = null;
   /**
    * One ImportLegacyFile per kind, indexed by ACCT_INDEX to PJA_INDEX (0 to 4); any other index
    * throws ArrayIndexOutOfBoundsException.
    */
   private ImportLegacyFile[] importFileTab = new ImportLegacyFile[5];
   
   private String spew = System.getProperty( "app.spew" );
   
   /**
    * Slot indexes into importFileTab, for setImportLegacyTab and setImportLegacyFile.
    */
   public static final int ACCT_INDEX = 0;
   public static final int ASSOC_INDEX = 1;
   public static final int PRINTER_INDEX = 2;
   public static final int USER_INDEX = 3;
   public static final int PJA_INDEX = 4;
   
    /**
     * ImportLegacyDialog constructor has a single parameter parentFrame.
     *
     * @param parentFrame (Frame) The frame that the ImportLegacyDialog shows on.
     */
    public ImportLegacyDialog( Frame parentFrame ) {
        // Leaves importFile null; a handler must be chosen with setImportLegacyFile before Import
        // is pressed, or the import call throws NullPointerException.
        super( parentFrame );
        init();
    }
    
    public ImportLegacyDialog( Frame parentFrame, ImportLegacyFile importFile ) {
        super( parentFrame );
        this.importFile = importFile;
        init();
    }
    
    public void setImportLegacyTab( int array_index, ImportLegacyFile importFile ) {
    	// Filling a slot does not change the active handler; only setImportLegacyFile does.
    	importFileTab[array_index] = importFile;
    }
    
    public void setImportLegacyFile( int array_index ) {
    	// Copies the slot's current reference; an empty slot makes importFile null, and refilling
    	// the slot later does not affect it.
    	this.importFile = importFileTab[array_index];
    }
    
    /**
     * The init method sets up the dialog.
     *
     */
    private void init() {
  
        setTitle( UtilI18N.getText( "Title.ImportFile" ) );
        setModal( true );
        getContentPane().setLayout( new BorderLayout() );
        
        // set the resizeLlistener to modify the frame and 
        // check if size is bigger than mini screen 
        ComponentListener compListener = 
            new ImportLegacyDialogResizeListener( this );
        addComponentListener( compListener );
         
        // set the cxeate window listener 
        addWindowListener( new JEventListener( this, "windowClosing",
            "windowClosing" ) );
        
        btnBrowse.addActionListener( new JEventListener( 
        
             this, "browseAction", "actionPerformed" ) );

        // create button groups so only one of the buttons 
        // per group can be selected 
        final ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add( radAsAccount );
        btnGroup.add( radAsUser );

        // create button groups so only one of the buttons 
        // per group can be selected 
        final ButtonGroup unitGroup = new ButtonGroup();
        unitGroup.add( radUnitsFt );
        unitGroup.add( radUnitsDm );

        // between a accXES file as the inport datra or a nonaccxes file
        final ButtonGroup fileGroup = new ButtonGroup();
        fileGroup.add( accXESFile );
        fileGroup.add( foreignFile );
       
        // group for import type
        final ButtonGroup impGroup = new ButtonGroup();
        impGroup.add( acctsOnly );
        impGroup.add( usersOnly );
        impGroup.add( acctsUsers );
        
        accXESFile.addActionListener( new JEventListener( 
            this, "showAccXES", "actionPerformed" ) );
        foreignFile.addActionListener( new JEventListener( 
            this, "showForeign", "actionPerformed" ) );
        
        // this will be layout for the option panels
        final GridBagConstraints constraints = new GridBagConstraints();

        // GridLayout ignores the GridBagConstraints passed with each add, so the two unit buttons
        // stack in add order and the gridx values below have no effect.
        unitsPanel = new JPanel( new GridLayout( 2, 1  ) );
        unitsPanel.setBorder( BorderFactory.createTitledBorder( 
            UtilI18N.getText( "FileUnits" ) ) );
               
       
        constraints.gridx       = 0;
        constraints.gridy       = 0;
        constraints.fill        = GridBagConstraints.NONE;
        constraints.anchor      = GridBagConstraints.WEST;
        constraints.weightx     = .5;
        constraints.weighty     = 0.25;        
        unitsPanel.add( radUnitsFt, constraints );

        constraints.gridx       = 1;
        constraints.gridy       = 0;
        unitsPanel.add( radUnitsDm, constraints );

        
        // this will be layout for the import type panel
        JPanel prefPanel = new JPanel( new GridLayout( 9, 1  ) );
        // prefPanel is a 9x1 GridLayout: one row per component in the order added below; the
        // constraints are ignored here too.
        prefPanel.setBorder( BorderFactory.createTitledBorder( 
            UtilI18N.getText( "Title.UserPreferences" ) ) );
        
        constraints.gridx  = 0;
        constraints.gridy  = 0;
        constraints.fill   = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx     = .5;
        constraints.weighty     = 0.25;

        // options about user preferences and Machine Accounts
        constraints.gridx  = 0;
        constraints.gridy  = 0;
        prefPanel.add( accXESFile, constraints );
        constraints.gridx  = 1;
        constraints.gridy  = 0;
        prefPanel.add( foreignFile, constraints );
        constraints.gridx  = 2;
        constraints.gridy  = 0;
        prefPanel.add( radAsAccount, constraints );
        constraints.gridx  = 3;
        constraints.gridy  = 0;
        prefPanel.add( radAsUser, constraints );
        constraints.gridx  = 4;
        constraints.gridy  = 0;
        prefPanel.add( acctsOnly, constraints );
        // The non-AccXES options start hidden to match accXESFile being selected by default;
        // showForeign reveals them.
        acctsOnly.setVisible( false );
        constraints.gridx  = 5;
        constraints.gridy  = 0;
        prefPanel.add( usersOnly, constraints );
        usersOnly.setVisible( false );
        constraints.gridx  = 6;
        constraints.gridy  = 0;
        prefPanel.add( acctsUsers, constraints );
        acctsUsers.setVisible( false );
        // do global add if true
        constraints.gridx  = 7;
        constraints.gridy  = 0;
        prefPanel.add( ckGlobAdd, constraints );
        // import data if true
        constraints.gridx  = 8;
        constraints.gridy  = 0;
        prefPanel.add( ckImpData, constraints );

        
        // the panel for the account import file field and browsing button 
        JPanel importPanel = new JPanel( new GridBagLayout() );
        importPanel.setBorder( BorderFactory.createTitledBorder
            ( UtilI18N.getText( "AccountImportFile" ) ) );

        // This GridBagLayout does honour the constraints. It copies them on add, so reusing one
        // object works, but fields not reset carry over to the next add.
        constraints.gridx       = 0;
        constraints.gridy       = 0;
        constraints.gridwidth   = 1;
        constraints.gridheight  = 1;
        constraints.fill        = GridBagConstraints.HORIZONTAL;
        constraints.anchor      = GridBagConstraints.WEST;
        constraints.weightx     = 0;
        constraints.weighty     = 1.0;
        importPanel.add( txtImport, constraints );
        
        constraints.gridx   = 1;
        constraints.gridy   = 0;
        constraints.fill    = GridBagConstraints.NONE;

        constraints.gridx       = 1;
        constraints.gridy       = 0;
        constraints.fill        = GridBagConstraints.NONE;
        constraints.weightx     = 0;
        constraints.weighty     = 0.0;
        importPanel.add( btnBrowse, constraints );
        

        // set the main panel
        JPanel mainPanel = new JPanel( new GridBagLayout() );

        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.gridwidth  = 2;
        constraints.gridheight = 1;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.anchor     = GridBagConstraints.WEST;
        constraints.weightx    = 0.5;
        constraints.weighty    = 0.5;
        // ipadx/ipady, gridwidth 2 and fill BOTH stay set for all three panels added to mainPanel.
        constraints.ipadx= 10;
        constraints.ipady= 10;
        mainPanel.add( prefPanel, constraints );
        
        constraints.gridx      = 0;
        constraints.gridy      = 1;
        mainPanel.add( unitsPanel, constraints );
        
        constraints.gridx      = 0;
        constraints.gridy      = 2;
        mainPanel.add( importPanel, constraints );


        FlowLayout flow = new FlowLayout();
        flow.setAlignment( FlowLayout.RIGHT );
        JPanel buttonPanel = new JPanel( flow );
        buttonPanel.add( hocBar );
        
        getContentPane().add( mainPanel, BorderLayout.CENTER );
        getContentPane().add( buttonPanel, BorderLayout.SOUTH );
       
        
        
        pack();
    }

    /**
     * showDialog method shows the dialog and stores the state of the
     * imported account options
     *
     */
     public void showDialog() {
            // Selection and visibility are saved on every show so Cancel can put them back.
            radAsAccountSet = radAsAccount.isSelected();
            radAsUserSet = radAsUser.isSelected();
            accXESFileSet = accXESFile.isSelected();
            foreignFileSet = foreignFile.isSelected();
            acctsOnlySet = acctsOnly.isSelected();
            usersOnlySet = usersOnly.isSelected();
            acctsUsersSet = acctsUsers.isSelected();
            ckImpDataSet = ckImpData.isSelected();
            radUnitsFtSet = radUnitsFt.isSelected();
            radUnitsDmSet = radUnitsDm.isSelected();
            ckGlobAddSet = ckGlobAdd.isSelected();

            radAsAccountVis = radAsAccount.isVisible();
            radAsUserVis = radAsUser.isVisible();
            acctsOnlyVis  = acctsOnly.isVisible();
            usersOnlyVis  = usersOnly.isVisible();
            acctsUsersVis = acctsUsers.isVisible();
            ckImpDataVis  = ckImpData .isVisible();
            unitsPanelVis = unitsPanel.isVisible();
            
            // Modal: returns only after Import, Cancel or the window close hides the dialog.
            this.show();
     }

    /**
     * browseAction method FileChooser for selecting a import file.
     *
     * @param ae The Amction generating the event
     */
    public void browseAction( ActionEvent ae ) {
        
        String title = UtilI18N.getText( "Title.ImportFile" );
        // First use may load user preferences through UserPreferences.init.
        String dir = UserPreferences.getLastReferencedDir();
        FileChooser ch = new FileChooser( title, dir, null, null, 
            1, false );
        ch.setFileSelectionMode( JFileChooser.FILES_ONLY );
        ch.setMultiSelectionEnabled( false );
        
        int returnVal = ch.showDialog( this, UtilI18N.getText( "OK" ) );
        if( returnVal == JFileChooser.APPROVE_OPTION ) {

            String importFile = ch.getFullPath().trim();
            // The untrimmed chosen path becomes the last referenced directory; the field shows the
            // trimmed copy.
            UserPreferences.setLastReferencedDir( ch.getFullPath() );
            txtImport.setText( importFile );
        }        
    }
 
    /**
     * showAccXES method makes the options which are only appropriate
     * to AccXES imported files visible.
     *
     * @param ae The Amction generating the event
     */
    public void showAccXES( ActionEvent ae ) {
       
        // showAccXES and showForeign toggle exactly opposite sets of controls; selections in
        // hidden controls are kept and still read on import.
        radAsAccount.setVisible( true );
        radAsUser.setVisible( true );
        acctsOnly.setVisible( false );
        usersOnly.setVisible( false );
        acctsUsers.setVisible( false );
        ckImpData.setVisible( true );
        unitsPanel.setVisible( true );
       
    } 
    
    /**
     * showForeign method makes the options which are only appropriate
     * to non-AccXES imported files visible.
     *
     * @param ae The Amction generating the event
     */
    public void showForeign( ActionEvent ae ) {
    
        radAsAccount.setVisible( false );
        radAsUser.setVisible( false );
        acctsOnly.setVisible( true );
        usersOnly.setVisible( true );
        acctsUsers.setVisible( true );
        ckImpData.setVisible( false );
        unitsPanel.setVisible( false );
        
    } 

    
    //-----------------------------------------------------------------------------

    /**
     * isValidImportFile - Validate the import file name.
     *
     * @return boolea True if the import file name is a valid file
     */
    private boolean isValidImportFile( String fileName ) {

        // Callers pass trimmed field text, so fileName is non-null here. Names over 256 characters
        // are refused, e.g. 257 gives the length alert and keeps the dialog open.
        final int length = fileName.length();
        
        // check the file name length
        if ( length > 256 ) {
            
            Vector message = new Vector();
            message.addElement( UtilI18N.getText( "InvalidValue",
                new String[] { UtilI18N.getText( "AccountImportFile" ) } ) );
            message.addElement( UtilI18N.getText( 
                "Msg.FieldLength", 
                new String[] { new String( 
                Integer.toString(256) )}));
            SwingAlert.showAlert( message,
                UtilI18N.getText( "Title.AMT" ),
                1, 4 );
            return false;
        }      
        
        // check if the filename has been defines (not null)
        if ( fileName == null || fileName.length() == 0 || 
            fileName.trim().equals( "" ) ) {
            
            // A field that is empty after trimming gives the no-file alert.
            SwingAlert.showAlert( UtilI18N.getText( "Msg.NoFileSelected" ), 
                UtilI18N.getText( "Title.AMT" ), 
                1, 4 );
            return false;
        }

        // check if the file name is a valid file name
        File f = new File( fileName );
        // Must be an existing readable regular file; a directory or missing path gets the
        // not-found alert.
        if ( f.isFile() && f.canRead() ) {
            return true;
        } else {
            
            SwingAlert.showAlert( UtilI18N.getText( "Msg.FileNotFound.1", 
                new String[]{ fileName } ), UtilI18N.getText( "Title.AMT" ), 
                1, 4 );
            return false;
        }
    }

    /**
     * okHocBarAction  - Call the specific processing for accxes or 
     * foreign file
     * 
     * @param ae The HocBar button generating the event
     */
       public void okHocBarAction( ActionEvent ae ) {
           // The file-type radio picks the path; each validates the field text itself.
           if ( accXESFile.isSelected() ) {
           accXESFileImp();
           }
           else {  // not isSelected() for accXESfile, thus use other func
           forFileImp();
           }
       }
 
   
    /**
     * helpHocBarAction showHelp for importing AccXES file
     * 
     * @param ae The HocBar button generating the event
     */
    public void helpHocBarAction( ActionEvent ae ) {
               
            try{    
            	
            	HelpViewer.showHelp("import.htm");
                
            }
            catch( Exception ex ) {
                // A help failure is logged and alerted; the dialog stays open.
                AppException appException =
                    new AppException( 4 );
                appException.appendMsg(
                    UtilI18N.getText( "Msg.HelpURL" ) );
                appException.logStackTrace(
                    SOURCE_CODE_VERSION );
                SwingAlert.showAlert( UtilI18N.getText( "Msg.HelpURL" )
                        , null, 1, 4 );
                
            }
        }

    /**
     * accXESFileImp - Import accXES File 
     */
   private void accXESFileImp(){
       
        String filename = txtImport.getText().trim();
          
        // A failed check returns with the dialog open and the typed path intact; only a successful
        // import clears and hides it.
        if ( isValidImportFile( filename ) ) {
    
            // Arguments are filename, import as account, AccXES file, import data, global add,
            // square feet; the third is always true on this path.
            importFile.importFile( filename, radAsAccount.isSelected(), 
                accXESFile.isSelected(), ckImpData.isSelected(), 
                ckGlobAdd.isSelected(), radUnitsFt.isSelected() );
                   
        } else {
            return;
        }
        resetFieldsAndClose();
        }
    
    /**
     * forFileImp - Import nonaccxes File 
     */
   private void forFileImp(){
       
        String filename = txtImport.getText().trim();
          
        if ( isValidImportFile( filename ) ) {
          
            // Same six-argument call reused for non-AccXES files: the second argument carries
            // acctsOnly and the last usersOnly instead of the units, so acctsOnly gives (true,
            // ..., false) and usersOnly (false, ..., true). The third is always false, and the
            // hidden ckImpData is still passed.
            if ( acctsOnly.isSelected() || usersOnly.isSelected() ) {
                
                importFile.importFile( filename, acctsOnly.isSelected(), 
                    accXESFile.isSelected(), ckImpData.isSelected(), 
                    ckGlobAdd.isSelected(), usersOnly.isSelected() );
            }
            else {
                if ( acctsUsers.isSelected() ) {
                    // Both accounts and users: true goes in both the second and the last argument.
                    boolean impLoc = acctsUsers.isSelected();
                    importFile.importFile( filename, acctsUsers.isSelected(), 
                        accXESFile.isSelected(), ckImpData.isSelected(), 
                        ckGlobAdd.isSelected(), impLoc );
                }
            }
        } else {
            // the file name is not valid, so just return.
            return;
        } 
        resetFieldsAndClose();
   } 
       
    /**
     * cancelHocBarAction - Cancel the import request
     * 
     * @param ae The HocBar button generating the event
     */
    public void cancelHocBarAction( ActionEvent ae ) {
    
        // reset fields
        radAsAccount.setSelected( radAsAccountSet );
        // Inside a ButtonGroup only the true values take effect; selecting the saved member
        // deselects the rest of its group.
        radAsUser.setSelected( radAsUserSet );
        accXESFile.setSelected( accXESFileSet );
        foreignFile.setSelected( foreignFileSet );
        acctsOnly.setSelected( acctsOnlySet );
        usersOnly.setSelected( usersOnlySet );
        acctsUsers.setSelected( acctsUsersSet );
        ckImpData.setSelected( ckImpDataSet );
        radUnitsFt.setSelected( radUnitsFtSet );
        radUnitsDm.setSelected( radUnitsDmSet );
        ckGlobAdd.setSelected( ckGlobAddSet );
        
        // Visibility is restored too, since showAccXES or showForeign may have run while the
        // dialog was open.
        radAsAccount.setVisible( radAsAccountVis );
        radAsUser.setVisible( radAsUserVis );
        acctsOnly.setVisible( acctsOnlyVis );
        usersOnly.setVisible( usersOnlyVis );
        acctsUsers.setVisible( acctsUsersVis );
        ckImpData.setVisible( ckImpDataVis );
        unitsPanel.setVisible( unitsPanelVis );
              
        // reset fields and close
        resetFieldsAndClose();
    }

    /**
     * windowClosing method reset the fields and set the dialog to not visible
     *
     * @param e The WindowEvent generating the event
     */
    public void windowClosing( WindowEvent e ) {
        // Unlike Cancel, closing the window keeps option changes made this session; only the file
        // field is cleared.
        resetFieldsAndClose();
    }

    /**
     * resetFieldsAndClose() reset the fields and 
     * set the dialog to not visible
     */
    private void resetFieldsAndClose() {
        
        // reset fields
        txtImport.setText( "" );

        // hide the screen
        setVisible( false );
    }
}
