/*
 * Replacement for the maker's base library (xes.javalib): message texts by key. The texts come
 * from the bundle resources.ApplicationResources for the locale of the settings app.language,
 * app.country and app.variant, and from a bundle handed in with setOtherBundle, which is asked
 * first. A key found in neither is its own text.
 */
package xes.javalib.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UtilI18N {
    private static ResourceBundle bundle;
    private static ResourceBundle otherBundle;

    public static synchronized void init() {
        Locale locale = new Locale(System.getProperty("app.language", ""),
                System.getProperty("app.country", ""), System.getProperty("app.variant", ""));
        try {
            bundle = ResourceBundle.getBundle("resources.ApplicationResources", locale);
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public static synchronized void setOtherBundle(ResourceBundle other) {
        otherBundle = other;
    }

    public static String getText(String key) {
        if (bundle == null) init();
        for (ResourceBundle b : new ResourceBundle[] { otherBundle, bundle }) {
            if (b != null && b.containsKey(key)) return b.getString(key);
        }
        return key;
    }

    /** The text with {0}, {1} ... replaced by the arguments. */
    public static String getText(String key, Object[] args) {
        return MessageFormat.format(getText(key), args);
    }
}
