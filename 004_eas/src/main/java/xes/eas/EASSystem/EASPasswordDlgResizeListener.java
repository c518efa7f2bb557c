package xes.eas.EASSystem;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This class handles the resize of the EASPasswordDlg dialog.
 *
 */
final class EASPasswordDlgResizeListener extends ComponentAdapter
{
        /** The EASPasswordDlg dialog. */
        final EASPasswordDlg dialog;

        
        /**
         * The EASPasswordDlgResizeListener constructor takes the
         * dialog parameter
         *
         * @param dialog (EASPasswordDlg) The EASPasswordDlg dialog.
         */
        EASPasswordDlgResizeListener( EASPasswordDlg dialog ) {
                super();
                this.dialog = dialog;
        }


        /**
         *  resize the dialog width and height.
         *
         *  @param e (ComponentEvent) The component event
         */
        public void componentResized( ComponentEvent e ) {
              
                     Object source = e.getSource();
                    
                        int width = dialog.getSize().width;
                        int height = dialog.getSize().height;

                        // Preferred size acts as a minimum: each dimension below it is raised and
                        // the other kept, e.g. 200x400 against a preferred 300x150 becomes
                        // 300x400.
                        if ( dialog.getSize().width < dialog.getPreferredSize().width ) {
                                width = dialog.getPreferredSize().width;
                            }
                       if ( dialog.getSize().height < dialog.getPreferredSize().height ) {
                                height = dialog.getPreferredSize().height;
                            }
                        // setSize fires another componentResized; calling it only when a dimension
                        // is too small means that second event changes nothing.
                        if ( ( dialog.getSize().width < dialog.getPreferredSize().width ) ||
                             ( dialog.getSize().height < dialog.getPreferredSize().height )) {
                                dialog.setSize( width, height );
                            }
                    
                }
}
