/*
 * Merges several resource files into one TaggedKeyword set from the command line and saves it as
 * ApplicationResources.properties; the bean part holds a single string value. Constructing the
 * bean runs the UtilProperties, UtilI18N and AppInit initializers, and main does this before any
 * file is loaded.
 */
package xes.bean.chinstrap;

import java.io.File;
import java.io.Serializable;

import xes.javalib.i18n.UtilI18N;
import xes.javalib.persistence.TaggedKeyword;
import xes.javalib.persistence.TaggedKeywordIO;
import xes.javalib.persistence.UtilProperties;
import xes.javalib.util.AppInit;

public class ChinstrapTKWBean implements Serializable
{
	private static final long serialVersionUID = 7526472295622777712L;

   public static final String APP_NAME = "ACT";

	private String value;

	public static void main(String[] args) throws Exception
    {           
    	int     i  = 0;
    	String  ws = System.getProperty("user.home") + "/workspace/";
    	String  in1 = "AppServ/Chinstrap/resources/MessageResources.properties";
    	String  in2 = "Chinstrap/product/ui/8830WebPMT/wEnglish.po";
        String  out = "/Chinstrap/resources/ApplicationResources.properties";
        String  last = null;
        
    	new ChinstrapTKWBean();
    	TaggedKeyword     tkw   = new TaggedKeyword();
    	TaggedKeywordIO   tkwio = new TaggedKeywordIO();
    	
    	// Without arguments, the two default files under the workspace directory in the user's
    	// home are loaded in that order, and the first decides the output location.
    	if( args.length == 0 )
    	{
            tkwio.load(ws+in1,tkw);
            tkwio.load(ws+in2,tkw);
            last = ws+in1;
    	}
     	else
        {
            for( i=0;i<args.length;i++ )
            {
           	 
                if (new File(args[i]).exists() )
               	{
                    System.err.println("Loading file: "+args[i]);
               		tkwio.load(args[i],tkw);
                    // Only the first existing file whose path contains "AppServ" decides the
                    // output location; missing files are reported and skipped.
                    if ( last == null && args[i].indexOf("AppServ") != -1 )
                    {
                        last = args[i];
                    }
               	}
                else
                {
                    System.err.println("File not found: "+args[i]);
                }
            }
                	
        }
    	// Exits with status 1 when no such file was loaded or its path lacks "/Chinstrap/".
    	int index = last == null ? -1 : last.indexOf("/Chinstrap/");
    	if( index == -1 )
    	{
    	    System.err.println("No AppServ file under a /Chinstrap/ path was given");
    	    System.exit(1);
    	}
    	// The output goes under the part of that path before "/Chinstrap/"; for example
    	// /src/AppServ/Chinstrap/resources/A.properties gives
    	// /src/AppServ/Chinstrap/resources/ApplicationResources.properties.
    	String prefix = last.substring(0,index);
    	System.err.println("Writing file: "+prefix + out );
        tkwio.save(prefix + out ,tkw);
    }

    public ChinstrapTKWBean()
    {
	   UtilProperties.init();
	   UtilI18N.init();
	   AppInit.init(APP_NAME);
    }

    public String getValue()
	{
	   return value;
	}

	public void setValue(String value)
	{
	   this.value = value;
	}
}
