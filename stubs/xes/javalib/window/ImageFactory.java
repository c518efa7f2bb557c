/*
 * Replacement for the maker's base library (xes.javalib): icons from the class path folder
 * images/; a picture that is not there gives no icon (null).
 */
package xes.javalib.window;

import java.net.URL;

import javax.swing.ImageIcon;

public class ImageFactory {
    public static ImageIcon createImageIcon(String name) {
        URL url = ImageFactory.class.getResource("/images/" + name);
        return url == null ? null : new ImageIcon(url);
    }
}
