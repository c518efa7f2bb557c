/*
 * Replacement for the maker's base library (xes.javalib): property files loaded into the system
 * properties. init() loads the file named by the setting app.PropertyFileName, if there is one.
 */
package xes.javalib.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import xes.javalib.error.AppException;

public class UtilProperties {

    public static void init() {
        String name = System.getProperty("app.PropertyFileName");
        if (name != null && new File(name).exists()) {
            try {
                loadProps(name);
            } catch (AppException e) {
                System.err.println(e.getMessage());
            }
        }
    }

    public static void loadProps(String path) throws AppException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        } catch (IOException e) {
            AppException ae = new AppException(4);
            ae.appendMsg("Cannot read properties: " + path);
            throw ae;
        }
        for (String key : p.stringPropertyNames()) System.setProperty(key, p.getProperty(key));
    }
}
