/*
 * Shows a modal logon dialog that holds an EASPasswordPanel and reports the outcome to the
 * EASClient it was built with. passWordValidate records the result, forwards it through
 * setValidPassword and hides the dialog. Closing the window forwards false instead. The
 * constructor's listener argument must be an EASClient, since init casts it.
 */
package xes.eas.EASSystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;

public class EASPasswordDlg extends JDialog {
       
        private String spew = System.getProperty( "app.spew" );
        
        private static final String DIALOG_TITLE = "Logon AccXES AMT";
        private static final String     HELP_FILE = "report.htm";
        private EASPasswordPanel passwordPanel;
        private EASClient listener;
        private boolean validPassword = false;
        
        public EASPasswordDlg( Frame frame, Object  listener ) {
        super( frame );
        init( listener );
    }
    
    /**
     * initialize - Initiaize the dialog box.
     *
     */
      private void init( Object listener ) {
             // keep the caller
             this.listener = ( EASClient ) listener;
        
         // set the resizeLlistener to modify the frame and check if size is bigger than mini screen 
         ComponentListener compListener = new EASPasswordDlgResizeListener( this );      
         // Keeps the dialog from being resized below its preferred size.
         addComponentListener( compListener );
         
         // set the cxeate window listener 
         addWindowListener( new JEventListener( this, "windowClosing", 
                 "windowClosing" ) );
 
         setTitle( (String)EASPasswordDlg.DIALOG_TITLE );
         // Because the dialog is modal, showDialog blocks the caller until one of the hide paths
         // below runs.
         setModal( true );
        
         // get a panel to show the fields on 
         JPanel mainPanel = new JPanel( new BorderLayout(), false );
         passwordPanel = new EASPasswordPanel( this );
        
         // put the password panel on the main panel 
         mainPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
         mainPanel.add( passwordPanel, BorderLayout.CENTER );
        
         getContentPane().add( mainPanel, BorderLayout.CENTER );
         
         // locate the dialog 
         Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension dimLabel = getPreferredSize();
         Point pt = new Point();
         // Centres the dialog using its preferred size, e.g. a 1920x1080 screen and a 300x150
         // dialog give (810, 465).
         pt.y = ( dimScreen.height - dimLabel.height ) / 2;
         pt.x = ( dimScreen.width - dimLabel.width ) / 2;
         setLocation( pt );
         
         // pack sets the size but keeps the location already set.
         pack();
    }
    
    public void showDialog() {
            setVisible( true );
    }
    
   public void windowClosing( WindowEvent e ) {
         Object source = e.getSource();
         int id = e.getID();
         String paramString = e.paramString();
         setVisible( false );
         // Closing the window counts as a failed logon, so the client sees false.
         listener.setValidPassword(false);
    }
    
      /**
       * Hides the dialog without notifying the client, so validPassword and the client's state
       * stay as they were.
       */
      public void closeDialog() {
            setVisible(false);
    }
    public void passWordValidate(boolean valid) {
             
             validPassword = valid;
             // The client is updated before the dialog hides, so a blocked showDialog returns with
             // the result already set.
             listener.setValidPassword(valid);
             setVisible(false);
    }

}
