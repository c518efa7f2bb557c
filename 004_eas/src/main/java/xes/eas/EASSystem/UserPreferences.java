package xes.eas.EASSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import xes.javalib.error.AppException;
import xes.javalib.persistence.AppDefs;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.util.AppInit;

/** 
 * This class loads, manages, and saves user preferences for 
 * the accXES AMT program.
 * @see xes.javalib.persistence.AppDefs
 */
public class UserPreferences implements AppDefs {

    
    /** Source code version information */
    private static final String version = "$Revision: 1.3 $";
   
    /** Property value of null */
    private static final String NULL_PROPERTY_VALUE = "null";


    /** Last directory the user referenced */
    private static String lastReferencedDir;


    /**
     * Initialize the variables from the property file.
     */
    public static void init() {

        // Load the user properties
        try {
            // A missing or unreadable file is only reported; the defaults below still apply.
            UtilProperties.loadProps( AppInit.getUserPropertyPath() );

        } catch ( AppException e ) {

            System.err.println( "Failed to load user preferences" );
            System.err.println( "  File: " + AppInit.getUserPropertyPath() );
        }

        // We know that the user properties were loaded as system properties
        // (set by UtilProperties.loadProps), so set the user preferences
        // accordingly
        lastReferencedDir = System.getProperty( "app.LastReferencedDir" );
        String userDir = System.getProperty( "user.dir" );

        /* If not set, then use the current working directory as 
         * the default
         */
        if ( ( lastReferencedDir == null ) ||
             lastReferencedDir.equals( NULL_PROPERTY_VALUE ) ) {
          lastReferencedDir = userDir;
        }

    }


    /**
     * Returns the directory the user last referenced
     * @return (String) The last directory the user referenced
     */
    public static String getLastReferencedDir() {
        // Loaded lazily on first use; setting the directory to null makes the next get load the
        // preferences again.
        if ( lastReferencedDir == null ) {
            init();
        }
        return lastReferencedDir;
    }


    /**
     * Set the last directory the user referenced
     * @param dir (String) The directory the user last referenced
     */
    public static void setLastReferencedDir( String dir ) {
         lastReferencedDir = dir;
    }


    /**
     * Save the user properties to the user preferences file.
     * @throws AppException if an I/O error occurs
     */
    public static synchronized void save() throws AppException {

        // Open the file
        File propFile = new File( AppInit.getUserPropertyPath() );
        try {
            // Overwrites the whole file, so app.LastReferencedDir is the only property kept.
            FileOutputStream outStream = new FileOutputStream( propFile );
            try {

            // write the property name and its value.
            String iobuf = "app.LastReferencedDir";
            iobuf += '=';
            iobuf += lastReferencedDir;
            iobuf += lineSeparator;
            // Escaped so a path keeps its backslashes when read back, e.g. C:\data is written as
            // C:\\data.
            iobuf = handleFileSeparator( iobuf );

            // getBytes uses the platform default charset.
            byte[] bytes = iobuf.getBytes();
            outStream.write( bytes, 0, bytes.length );

            } finally {
                outStream.close();
            }

        } catch( IOException e ) {
            System.err.println( "IOException" );
            System.err.println( "Reason: " + e.getMessage() );
            AppException appException =
                new AppException( 4 );
            appException.appendMsg( "Could not save properties file:" );
            appException.appendMsg( AppInit.getUserPropertyPath() );
            throw appException;
        }
    }


    /** 
     * Doubles every backslash in the string when the file separator
     * is a backslash, so the value survives property file loading.
     * @param oldString (String) The string to escape
     * @return (String) The escaped string
     */
    private static String handleFileSeparator( String oldString ) {
        String newString = "";
        char c;

        // Backslashes are doubled only when the file separator is a backslash; elsewhere the text
        // is written unchanged.
        if ( ( oldString.length() > 0 ) &&
             fileSeparator.equals( "\\" ) ) {

            // The first character is handled before the loop, with the same result as starting the
            // loop at 0.
            c = oldString.charAt( 0 );
            newString = new Character( c ).toString();
            if ( c == '\\' ) {
                newString += '\\';
            }
            for ( int i = 1; i < oldString.length(); i++ ) {
                c = oldString.charAt( i );
                newString += c;
                if ( c == '\\' ) {
                    newString += '\\';
                }
            }
            return newString;
        } else {
            newString = oldString;
            return newString;
        }
    }
}
