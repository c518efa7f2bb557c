package xes.eas.EASSystem;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This class handles the resize of the ImportLegacyDialog dialog.
 *
 */
final class ImportLegacyDialogResizeListener extends ComponentAdapter
{
    /** The ImportLegacyDialog dialog. */
    final ImportLegacyDialog dialog;

        
    /**
     * The ImportLegacyDialogResizeListener constructor takes the
     * dialog parameter
     *
     * @param dialog (ImportLegacyDialog) The ImportLegacyDialog dialog.
     */
    ImportLegacyDialogResizeListener( ImportLegacyDialog dialog ) {
    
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

        // Preferred size is the minimum; only a too-small dimension is raised, e.g. 700x100
        // against a preferred 500x300 becomes 700x300.
        if ( dialog.getSize().width < dialog.getPreferredSize().width ) {
            width = dialog.getPreferredSize().width;
        }
        if ( dialog.getSize().height < dialog.getPreferredSize().height ) {
            height = dialog.getPreferredSize().height;
        }
        // setSize is called only when a dimension is short, so the resize event it fires changes
        // nothing further.
        if ( ( dialog.getSize().width < dialog.getPreferredSize().width ) ||
             ( dialog.getSize().height < dialog.getPreferredSize().height ) ){
            dialog.setSize( width, height );
        }                 
    }
}
