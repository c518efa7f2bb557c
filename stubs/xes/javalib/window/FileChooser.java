/*
 * Replacement for the maker's base library (xes.javalib): a file chooser with a title, a starting
 * folder and an optional extension filter, that answers the chosen file's full path.
 */
package xes.javalib.window;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooser extends JFileChooser {
    public FileChooser(String title, String dir, String[] extensions, String description, int dialogType, boolean multi) {
        super(dir);
        setDialogTitle(title);
        setDialogType(dialogType);
        setMultiSelectionEnabled(multi);
        if (extensions != null) setFileFilter(new FileNameExtensionFilter(description, extensions));
    }

    public String getFullPath() {
        File f = getSelectedFile();
        return f == null ? "" : f.getAbsolutePath();
    }
}
