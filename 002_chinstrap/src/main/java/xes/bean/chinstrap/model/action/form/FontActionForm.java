/*
 * Carries an int password, the names of fonts to load or delete and an uploaded FormFile as form
 * properties; validate always returns an empty ActionErrors, and dirtyFonts records that a delete
 * name has been set.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

import xes.rmi.chinstrap.transfer.FontValues;

public class FontActionForm extends RowsForm implements Serializable,FontValues
{
	private static final long serialVersionUID = 7526472295622777712L;  
	protected int password = 0;
	protected int displayUnits = 0; 
	protected int mmDisplayUnit = 0; 
	protected boolean dirtyFonts = false; 
	protected String deleteFont ="";
	/**
	 * loadFont starts as null while deleteFont starts as "", so code reading loadFont before it is
	 * set must handle null.
	 */
	protected String loadFont = null ;
	protected FormFile theFile = null ;

  public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) 
  {
    ActionErrors errors = new ActionErrors();
    return errors;
   }    
   
	public FormFile getTheFile()
	{
		return theFile;
	}

	public void setTheFile(FormFile formFile)
	{
		// Logs the file before the assignment; a null argument is logged as "null".
		System.out.println("SETFORMFILE: " +formFile);   
		theFile = formFile;
	}

	
	public void setPassword(int pass)
	{
		password = pass;
	}
	public int getPassword()
	{
		return password;
	}
    
  public void setLoadFont(String s)
  {
    loadFont = s;
  }

  public String getLoadFont()
  {
	  return loadFont ;
  }


	/**
	 * Raises dirtyFonts on every call, even for an unchanged, empty or null name; only
	 * setDirtyFonts(false) clears it.
	 */
	public void setDeleteFont(String s)
	{
		this.setDirtyFonts(true);
		deleteFont = s;
	}

	public String getDeleteFont()
	{
		return deleteFont ;
	}

  public void setDirtyFonts(boolean dirty)
  {
  	dirtyFonts = dirty;
  }

  public boolean isDirtyFonts()
  {
  	return dirtyFonts;
  }
}
