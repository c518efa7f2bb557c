/*
 * Replacement for the maker's base library (xes.javalib): the application's name and the files it
 * keeps per user, in the folder .<name> under the user's home folder (setting app.home moves it).
 */
package xes.javalib.util;

import java.io.File;

public class AppInit {
    public static final String AMT_FILE = "amt.tkw";

    private static String appName = "app";

    public static void init(String name) {
        appName = name;
    }

    private static File folder() {
        File dir = new File(System.getProperty("app.home", System.getProperty("user.home")),
                "." + appName.replace(' ', '_'));
        dir.mkdirs();
        return dir;
    }

    public static String getUserPropertyPath() {
        return new File(folder(), "user.properties").getPath();
    }

    /** AppInit must be initialized before this is used. */
    public static String getPersistenceFilePath(String file) {
        return new File(folder(), file).getPath();
    }
}
