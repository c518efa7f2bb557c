/*
 * Holds fin, page and banner settings as strings plus an int finPresent, moves them to and from
 * any DefaultValues object through setters, and tracks edits with flags. Most string setters raise
 * dirtyFin when a non-null new value differs from a non-null current one; three of them also
 * recompute a change flag from whether the new value is "1". copyTo, copyFrom and clone all go
 * through these setters and copy dirtyFin last, so the flag ends equal to the source's.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.DefaultValues;

public class DefaultActionForm extends RowsForm implements Serializable, DefaultValues
{
	/**
	 * Fixed serialization version identifier; changing it stops instances serialized under the old
	 * value from reading back.
	 */
	private static final long serialVersionUID = 7526472295622777712L;  
	protected int finPresent = 0;
	protected String finVer = "";
	protected String finModel = "";
	protected String finProgram = "";
	/**
	 * Strings start as "" rather than null, so on a fresh form setFinTab("A") compares "A" with ""
	 * and raises dirtyFin.
	 */
	protected String finTab = "";
	protected String finPunch = "";
	protected String finMargin = "";
	protected String finCrossfold = "";
	protected String finTitleBlock = "";
	protected String finOutputBin = "";
	protected String errorPage = "";
	protected String diagPage = "";
	protected String bannerEnable = "";
	protected String finishBanner = "";
	protected String finIntelligent = "";

	/**
	 * Each change flag reports whether the latest value set is "1", not whether the value changed;
	 * setting "1" twice leaves it true.
	 */
	protected boolean diagPageChange = false;
	protected boolean bannerEnableChange = false;
	protected boolean finIntelChange = false ;
	/**
	 * The guarded setters only ever set this to true; it goes false only through
	 * setDirtyFin(false), including a copy from a source whose flag is false.
	 */
	protected boolean dirtyFin = false;

   /**
    * Struts reads an empty ActionErrors as no errors, so this form always passes validation.
    */
   public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) 
  {
    ActionErrors errors = new ActionErrors();
    return errors;
   }     
    
 	
    public void setFinIntelChange(boolean intelChange)
    {
		finIntelChange=intelChange;
    }
    
    public boolean isFinIntelChange()
    {
		return finIntelChange;
    }
    	
	public void setDirtyFin(boolean dirty)
	{ 
		dirtyFin = dirty ;
	}
	public boolean isDirtyFin()
	{ 
		return dirtyFin ;
	}
	
	/**
	 * finPresent, finVer and finModel are assigned without the dirty check, so changing them
	 * leaves dirtyFin as it was.
	 */
	public void setFinPresent(int finPres)
 	 { 
		   finPresent = finPres;
 	 }
 	 
    public int getFinPresent()
    { 
		   return finPresent; 
	}  
    
	public void setFinVer(String finVers)
    { 
  		finVer = finVers;                      
	}      		                    

    public String getFinVer()
    { 
		return finVer;  
	}   
    
   	public void setFinModel(String finMod)
   	{
   		finModel = finMod;
   	}
  	
    public String getFinModel()
    { 
		return finModel;                    
	}  

	/**
	 * The dirty check needs both values non-null: setFinProgram(null) stores null unflagged, and
	 * while the field holds null the next value is also stored unflagged, so null then "X" leaves
	 * dirtyFin unchanged.
	 */
	public void setFinProgram( String finProgr)
	{
		if ((finProgr != null) && (finProgram != null))
		{
			if (!finProgr.equals(finProgram))
			{
				setDirtyFin(true) ;
			}			
		}
		finProgram = finProgr;
	}
	public String getFinProgram()
	{
				return finProgram;
	}

	public void setFinTab(String finTabb)
	{
		if ((finTabb != null) && (finTab != null))
		{
			if (!finTabb.equals(finTab))
			{
				setDirtyFin(true) ;
			}			
		}  
		finTab = finTabb;
	} 
	
	public String getFinTab()
	{
		return finTab;
	}
		
	public void setFinPunch(String finPunc)
	{
		if ((finPunc != null) && (finPunch != null))
		{
			if (!finPunc.equals(finPunch))
			{
				setDirtyFin(true) ;
			}			
		}    
		finPunch = finPunc;
		
	}	 	
	public String getFinPunch()
	{
		return finPunch;
	}
		
	public void setFinMargin( String finMarg)
	{
		if ((finMarg != null) && (finMargin != null))
		{
			if (!finMarg.equals(finMargin))
			{
				setDirtyFin(true) ;
			}			
		}     		 
		finMargin = finMarg;
	}
		
	public String getFinMargin()
	{
		return finMargin;
	}
	
	public void setFinCrossfold(String finCross)
	{ 	
		if ((finCross != null) && (finCrossfold != null))
		{
			if (!finCross.equals(finCrossfold))
			{
				setDirtyFin(true) ;
			}			
		}     				 
		finCrossfold = finCross;
	}
		
	public String getFinCrossfold() 
	{
		return finCrossfold;
	}
 	 		
    public void setFinTitleBlock(String fnt)
	{ 
		if ((fnt != null) && (finTitleBlock != null))
		{
			if (!fnt.equals(finTitleBlock))
			{
				setDirtyFin(true) ;
			}			
		}    
		finTitleBlock = fnt;
	} 
    
    public String getFinTitleBlock() 
    {
		return finTitleBlock;
	}       
      
	public void setFinOutputBin(String fob)
	{ 
		if ((fob != null) && (finOutputBin != null))
		{
			if (!fob.equals(finOutputBin))
			{
				setDirtyFin(true) ;
			}			
		}    
		finOutputBin = fob;
	} 
	
    public String getFinOutputBin() 
    {
		return finOutputBin;
	}   

    /**
     * "1".equals(fint) is false for null, so finIntelChange becomes true only for exactly "1";
     * "0", "" and null give false.
     */
    public void setFinIntelligent(String fint)
	{ 	
		if ((fint != null) && (finIntelligent != null))
		{
			if (!fint.equals(finIntelligent))
			{
				setDirtyFin(true) ;
			}			
		}    
		setFinIntelChange("1".equals(fint));
		finIntelligent = fint;
	} 
	
    public String getFinIntelligent() 
    {
		return finIntelligent;
	}     
    
    
	public void setErrorPage( String errPg)
	{
		if ((errPg != null) && (errorPage != null))
		{
			if (!errPg.equals(errorPage))
			{
				setDirtyFin(true) ;
			}			
		}   
		errorPage = errPg;
	}	
	public String getErrorPage()
	{ 
		return errorPage;
	}
	
	public void setFinishBanner(String finBann)
	{
		if ((finBann != null) && (finishBanner != null))
		{
			if (!finBann.equals(finishBanner))
			{
				setDirtyFin(true) ;
			}			
		}    
			finishBanner = finBann;
	}
	  
	public String getFinishBanner()
	{
		return finishBanner;
	}
	
	public void setBannerEnableChange(boolean enableChange)
	{
		bannerEnableChange=enableChange ;
	}
		
	public boolean isBannerEnableChange()
	{
		return bannerEnableChange ;
	}
		
	public String getBannerEnable()
	{
		return bannerEnable;
	}
	
	public void setBannerEnable(String enable)
	{	
		if ((enable != null) && (bannerEnable != null))
		{
			if (!enable.equals(bannerEnable))
			{
				setDirtyFin(true) ;
			}			
		}      	
		setBannerEnableChange("1".equals(enable));
		bannerEnable = enable;
		
	}					
	
	public void setDiagPageChange(boolean diag)
	{
		diagPageChange = diag;
	}
	
	public boolean isDiagPageChange()
	{
		return diagPageChange;
	}
		
	public String getDiagPage()
	{
		
		return diagPage;
		
	}
	
	public void setDiagPage(String diag)
	{	
		if ((diag != null) && (diagPage != null))
		{
			if (!diag.equals(diagPage))
			{
				setDirtyFin(true) ;
			}			
		}    
		setDiagPageChange("1".equals(diag));
		diagPage = diag;
		
	}					
	
/**
 * Returns at once for a null target or for this form itself, then pushes every property through
 * the target's setters. A DefaultActionForm target may raise its own dirtyFin during those calls,
 * so setDirtyFin must stay last to overwrite it with this form's flag; that target also recomputes
 * its three change flags in its setters.
 */
public void copyTo(DefaultValues DefaultValues_INFO)
 {
	if (this == DefaultValues_INFO) return;			//DefaultValues_INFO is the same object as this
	if (DefaultValues_INFO == null) return;

	DefaultValues_INFO.setFinPresent(this.finPresent);
	DefaultValues_INFO.setFinVer(this.finVer);
	DefaultValues_INFO.setFinModel(this.finModel);
	DefaultValues_INFO.setFinProgram(this.finProgram);
	DefaultValues_INFO.setFinTab(this.finTab);
	DefaultValues_INFO.setFinPunch(this.finPunch);
	DefaultValues_INFO.setFinMargin(this.finMargin);
	DefaultValues_INFO.setFinCrossfold(this.finCrossfold);
	DefaultValues_INFO.setFinTitleBlock(this.finTitleBlock);
	DefaultValues_INFO.setFinOutputBin(this.finOutputBin);
	DefaultValues_INFO.setFinIntelligent(this.finIntelligent);
	DefaultValues_INFO.setErrorPage(this.errorPage);
	DefaultValues_INFO.setDiagPage(this.diagPage);
	DefaultValues_INFO.setBannerEnable(this.bannerEnable);
	DefaultValues_INFO.setFinishBanner(this.finishBanner);
	DefaultValues_INFO.setDirtyFin(this.dirtyFin);
 }
 
 /**
  * Pulls the source's values through this form's setters, which may raise dirtyFin and recompute
  * the change flags; the closing setDirtyFin then replaces dirtyFin with the source's flag.
  */
 public void copyFrom(DefaultValues DefaultValues_INFO)
 {
	if (this == DefaultValues_INFO) return;			//DefaultValues_INFO is the same object as this
	if (DefaultValues_INFO == null) return;

	this.setFinPresent(DefaultValues_INFO.getFinPresent());
	this.setFinVer(DefaultValues_INFO.getFinVer());
	this.setFinModel(DefaultValues_INFO.getFinModel());
	this.setFinProgram(DefaultValues_INFO.getFinProgram());
	this.setFinTab(DefaultValues_INFO.getFinTab());
	this.setFinPunch(DefaultValues_INFO.getFinPunch());
	this.setFinMargin(DefaultValues_INFO.getFinMargin());
	this.setFinCrossfold(DefaultValues_INFO.getFinCrossfold());
	this.setFinTitleBlock(DefaultValues_INFO.getFinTitleBlock());
	this.setFinOutputBin(DefaultValues_INFO.getFinOutputBin());
	this.setFinIntelligent(DefaultValues_INFO.getFinIntelligent());
	this.setErrorPage(DefaultValues_INFO.getErrorPage());
	this.setDiagPage(DefaultValues_INFO.getDiagPage());
	this.setBannerEnable(DefaultValues_INFO.getBannerEnable());
	this.setFinishBanner(DefaultValues_INFO.getFinishBanner());
	this.setDirtyFin(DefaultValues_INFO.isDirtyFin());

 }

 /**
  * Builds a fresh form, whose strings start as "", and fills it through copyTo; non-empty values
  * would mark the copy dirty, but copyTo's last step gives it this form's dirtyFin.
  */
 public Object clone()
 {
	DefaultActionForm that = new DefaultActionForm();
	this.copyTo(that);
	return that;
  }
}
