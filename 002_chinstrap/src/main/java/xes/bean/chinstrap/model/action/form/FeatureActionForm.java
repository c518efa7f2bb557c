/*
 * Holds a scanner type and, per feature name, an int license, a boolean state and an int remaining
 * count, as public fields with accessors that only assign and return. The ja group holds an int
 * mode instead of a state, the gry and turbo groups have no remaining count, and color has just a
 * boolean license. copyTo pushes the values from scannerType through the os group into another
 * FeatureValues object through its setters, and clone reuses copyTo on a new instance. Nothing
 * here enforces ranges or links a feature's license, state and count.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

import xes.rmi.chinstrap.transfer.FeatureValues;

public class FeatureActionForm extends RowsForm implements Serializable, FeatureValues
{
	/**
	 * Serialization version identifier; keep it fixed so instances serialized earlier still read
	 * back.
	 */
	private static final long serialVersionUID = 7526472295622777712L;  
	/**
	 * Every field is public and every accessor only assigns or returns, so writing a field
	 * directly and calling its setter leave the form in the same state.
	 */
	public int scannerType = 0 ;
	/**
	 * ps and the groups after it start at 0 and false; no code here keeps remain within license or
	 * ties state to either value.
	 */
	public int ps_license = 0;
	public boolean ps_state = false ;
	public int ps_remain = 0;
	public int ja_license = 0;
	/**
	 * ja_mode takes the place a boolean state holds in other groups and is stored as any int, with
	 * no set of allowed modes.
	 */
	public int ja_mode = 0;
	public int ja_remain = 0;
	public int vrf_license = 0;
	public boolean vrf_state = false ;
	public int vrf_remain = 0;
	public int vcgl_license = 0;
	public boolean vcgl_state = false ;
	public int vcgl_remain = 0;
	public int cgm_license = 0;
	public boolean cgm_state = false ;
	public int cgm_remain = 0;
	public int stp_license = 0;
	public boolean stp_state = false ;
	public int stp_remain = 0;
	public int stn_license = 0;
	public boolean stn_state = false ;
	public int stn_remain = 0;
	public int print_license = 0;
	public boolean print_state = false ;
	public int print_remain = 0;
	public int copy_license = 0;
	public boolean copy_state = false ;
	public int copy_remain = 0;	
	public int dow_license = 0;
	public boolean dow_state = false ;
	public int dow_remain = 0;
	/**
	 * The gry and turbo groups have a license and a state but no remaining count.
	 */
	public int gry7d_license = 0;
	public boolean gry7d_state = false ;
	public int gry10d_license = 0;
	public boolean gry10d_state = false ;
	public int gry2dwr_license = 0;
	public boolean gry2dwr_state = false ;
	public int gry3dwr_license = 0;
	public boolean gry3dwr_state = false ;
	public int turbo2_license = 0;
	public boolean turbo2_state = false ;
	public int turbo3_license = 0;
	public boolean turbo3_state = false ;
	/**
	 * color_license has no initializer, but as a boolean field it still starts false.
	 */
	public boolean color_license;
	public int os_license = 0;
	public boolean os_state = false ;
	public int os_remain = 0;
	public int acad_license = 0;
	public boolean acad_state = false ;
	public int acad_remain = 0;
	public int ocad_license = 0;
	public boolean ocad_state = false ;
	public int ocad_remain = 0;
	public int rast_license = 0;
	public boolean rast_state = false ;
	public int rast_remain = 0;
	public int fx6204_5d_license = 0;
	public boolean fx6204_5d_state = false ;
	public int fx6204_5d_remain = 0;
	public int fx6050A_9d_license = 0;
	public boolean fx6050A_9d_state = false ;
	public int fx6050A_9d_remain = 0;
	
	
   /**
    * Struts reads an empty ActionErrors as no errors, so submissions of this form always pass
    * validation.
    */
   public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) 
  {
    ActionErrors errors = new ActionErrors();
    return errors;
   }     
    
   /**
    * Any int is stored, including zero and negatives; nothing here lists valid scanner types.
    */
   public void setScannerType(int scanner )
    {
	   scannerType =scanner ;
	    
    }
   public int getScannerType()
   {
	  return  scannerType  ;
   }

   /**
    * JavaBeans introspection drops the set prefix and lowercases the first letter, so this pair
    * exposes a property named ps_license; a request parameter or page expression must use that
    * exact spelling, underscore included.
    */
   public void setPs_license(int ps_lic )
   {
	   ps_license =ps_lic ;
	    
   }
   /**
    * The getter and setter must keep the same int type; if they differ, introspection no longer
    * pairs them into one read-write property.
    */
   public int getPs_license()
   {
	    	return ps_license ;
   }

   public void setPs_state(boolean ps_st)
   {
		ps_state = ps_st;
   }
   /**
    * A boolean getter may use the is prefix, so this and setPs_state form the read-write property
    * ps_state.
    */
   public boolean isPs_state()
   {
		return ps_state;
   }
   
	/**
	 * No check ties remain to license: a remain of 5 with a license of 0 is stored as given.
	 */
	public void setPs_remain(int ps_rem )
   {
		ps_remain =ps_rem ;		
   }
   public int getPs_remain()
   {
	    	return ps_remain ;
   }  
   
   
   public void setJa_license(int ja_lic )
   {
	   ja_license =ja_lic ;
   }
   public int getJa_license()
   {
	    	return ja_license ;
   }
   
   public void setJa_mode(int ja_mod )
   {
	   ja_mode =ja_mod ;
	    
   }
   /**
    * Returns the stored mode unchanged; nothing in this class maps its numbers to meanings, so
    * callers interpret them.
    */
   public int getJa_mode()
   {
	    	return ja_mode ;
   }
    
   public void setJa_remain(int ja_rem )
   {
	   ja_remain =ja_rem ;
   }
   public int getJa_remain()
   {
	    	return ja_remain ;
   } 
   

   public void setVrf_license(int vrf_lic )
   {
	   vrf_license =vrf_lic ;
	    
   }
   public int getVrf_license()
   {
	    	return vrf_license ;
   }

   /**
    * State is stored independently of license and remain; setting it true while vrf_license is 0
    * is accepted.
    */
   public void setVrf_state(boolean vrf_st)
   {
		vrf_state= vrf_st ;
   }
   public boolean isVrf_state()
   {
	    	return vrf_state ;
   }
   
   public void setVrf_remain(int vrf_rem )
   {
	   vrf_remain =vrf_rem ;
   }
   public int getVrf_remain()
   {
	    	return vrf_remain ;
   }
   

   public void setVcgl_license(int vcgl_lic )
   {
	   vcgl_license =vcgl_lic ;
	    
   }
   public int getVcgl_license()
   {
	    	return vcgl_license ;
   }   
   
   public void setVcgl_state(boolean vcgl_st)
   {
	   vcgl_state= vcgl_st ;
   }
   public boolean isVcgl_state()
   {
		return vcgl_state ;
   }
   
   public void setVcgl_remain(int vcgl_rem )
   {
	   vcgl_remain =vcgl_rem ;
	    
   }
   public int getVcgl_remain()
   {
	    	return vcgl_remain ;
   } 

   
   public void setCgm_license(int cgm_lic )
   {
	   cgm_license =cgm_lic ;
	    
   }
   public int getCgm_license()
   {
	    	return cgm_license ;
   }   
  
   public void setCgm_state(boolean cgm_st)
   {
	   cgm_state= cgm_st ;
   }
   
   public boolean isCgm_state()
   {
	    	return cgm_state ;
   } 
   
   
   /**
    * Any int is kept, including values below zero; nothing clamps a count that is decremented past
    * 0.
    */
   public void setCgm_remain(int cgm_rem )
   {
	   cgm_remain =cgm_rem ;
	    
   }
   public int getCgm_remain()
   {
	    	return cgm_remain ;
   } 
   
   
   public void setStp_license(int stp_lic )
   {
	   stp_license =stp_lic ;
	    
   }
   public int getStp_license()
   {
	    	return stp_license ;
   }

   public void setStp_state(boolean stp_st)
   {
	   stp_state= stp_st ;
   }
   
   public boolean isStp_state()
   {
	    	return stp_state ;
   }   
   
   public void setStp_remain(int stp_rem )
   {
	   stp_remain =stp_rem ;
	    
   }
   public int getStp_remain()
   {
	    	return stp_remain ;
   } 
   
   
   public void setStn_license(int stn_lic )
   {
	   stn_license =stn_lic ;
	    
   }
   public int getStn_license()
   {
	    	return stn_license ;
   }
   
   public void setStn_state(boolean stn_st)
   {
		stn_state= stn_st ;
   }

   public boolean isStn_state()
   {
	    	return stn_state ;
   }   
         
   public void setStn_remain(int stn_rem )
   {
	   stn_remain =stn_rem ;	    
   }  
   public int getStn_remain()
   {
	    	return stn_remain ;
   } 
   
   
   /**
    * Like every license setter, this takes the value as given; 0 and negative licenses are both
    * stored without complaint.
    */
   public void setPrint_license(int print_lic )
   {
	   print_license =print_lic ;
	    
   }
   public int getPrint_license()
   {
	    	return print_license ;
   }
   
   public void setPrint_state(boolean print_st)
   {
		print_state = print_st;
   }
   
   public boolean isPrint_state()
   {
		return print_state;
   }
   
   public void setPrint_remain(int print_rem )
   {
	   print_remain =print_rem ;
	    
   }
   public int getPrint_remain()
   {
	    	return print_remain ;
   } 

   public void setCopy_license(int copy_lic )
   {
	   copy_license =copy_lic ;
	    
   }
   public int getCopy_license()
   {
	    	return copy_license ;
   }   
   
   public void setCopy_state(boolean copy_st)
   {
		copy_state= copy_st ;
   }
   public boolean isCopy_state()
   {
	    	return copy_state ;
   }   

   
   public void setCopy_remain(int copy_rem )
   {
	   copy_remain =copy_rem ;
	    
   }
   public int getCopy_remain()
   {
	    	return copy_remain ;
   } 
    
   public void setDow_license(int dow_lic )
   {
	   dow_license =dow_lic ;	    
   }
   public int getDow_license()
   {
	    	return dow_license ;
   }   
   public void setDow_state(boolean dow_st)
   {
		dow_state= dow_st ;
   }
   
   public boolean isDow_state()
   {
	    	return dow_state ;
   }    
   
   public void setDow_remain(int dow_rem )
   {
	   dow_remain =dow_rem ;	    
   }  
   public int getDow_remain()
   {
	    	return dow_remain ;
   } 
   
   /**
    * The digit inside the name does not alter the derived property name, which is gry7d_license.
    */
   public void setGry7d_license(int gry7d_lic )
   {
	   gry7d_license =gry7d_lic ;    
   }
   public int getGry7d_license()
   {
	    	return gry7d_license ;
   }  
   public void setGry7d_state(boolean gry7d_st)
   {
		gry7d_state= gry7d_st ;
   }

   public boolean isGry7d_state()
   {
	    	return gry7d_state ;
   }  
   
   
   public void setGry10d_license(int gry10d_lic )
   {
	   gry10d_license =gry10d_lic ;	    
   }
   public int getGry10d_license()
   {
	    	return gry10d_license ;
   }  
   
   
   public void setGry10d_state(boolean gry10d_st)
   {
		gry10d_state= gry10d_st ;
   }
   
   public boolean isGry10d_state()
   {
	    	return gry10d_state ;
   }
   
   public void setGry2dwr_license(int gry2dwr_lic )
   {
	   gry2dwr_license =gry2dwr_lic ;	    
   }  
   public int getGry2dwr_license()
   {
	    	return gry2dwr_license ;
   }   
   
   public void setGry2dwr_state(boolean gry2dwr_st)
   {
	   gry2dwr_state= gry2dwr_st ;
   }

   public boolean isGry2dwr_state()
   {
	    	return gry2dwr_state ;
   }
   public void setGry3dwr_license(int gry3dwr_lic )
   {
	   gry3dwr_license =gry3dwr_lic ;	    
   }  
   public int getGry3dwr_license()
   {
	    	return gry3dwr_license ;
   }   
   
   public void setGry3dwr_state(boolean gry3dwr_st)
   {
	   gry3dwr_state= gry3dwr_st ;
   }

   public boolean isGry3dwr_state()
   {
	    	return gry3dwr_state ;
   }   
   
   public void setTurbo2_license(int turbo2_lic )
   {
	   turbo2_license =turbo2_lic ;	    
   }  
   
   public int getTurbo2_license()
   {
	    	return turbo2_license ;
   }   
   
     
   /**
    * Setting turbo2_state leaves turbo3_state untouched; the two groups are independent fields
    * with no mutual exclusion here.
    */
   public void setTurbo2_state(boolean turbo2_st)
   {
	   turbo2_state= turbo2_st ;
   }

   public boolean isTurbo2_state()
   {
	    	return turbo2_state ;
   }   
   
   
   public void setTurbo3_license(int turbo3_lic )
   {
	   turbo3_license =turbo3_lic ;	    
   }
   public int getTurbo3_license()
   {
	    	return turbo3_license ;
   }   
   
   public void setTurbo3_state(boolean turbo3_st)
   {
	   turbo3_state= turbo3_st ;
   }

   public boolean isTurbo3_state()
   {
	    	return turbo3_state ;
   }
   
   
   /**
    * Unlike the other licenses this one is a boolean, and with isColor_license it forms the
    * property color_license of type boolean.
    */
   public void setColor_license(boolean color_lic )
   {
	   color_license =color_lic ;    
   }
   public boolean isColor_license()
   {
	    	return color_license ;
   } 

   
   /**
    * os is the last group that copyTo passes on to another FeatureValues object.
    */
   public void setOs_license(int os_lic )
   {  	   os_license =os_lic ;    
   }
   
   public int getOs_license()
   {
	    	return os_license ;
   }
   
   public void setOs_state(boolean os_st)
   {
	   os_state= os_st ;
   }

   public boolean isOs_state()
   {
	    	return os_state ;
   }
   
   public void setOs_remain(int os_rem )
   {
	   os_remain =os_rem ;	    
   }  
   public int getOs_remain()
   {
	    	return os_remain ;
   }    
   
   /**
    * copyTo does not pass the acad, ocad, rast or fx-named values on, so a clone holds 0 and false
    * for them.
    */
   public void setAcad_license(int acad_lic )
   {  	   acad_license =acad_lic ;    
   }
   
   public int getAcad_license()
   {
	    	return acad_license ;
   }
   
   public void setAcad_state(boolean acad_st)
   {
	   acad_state= acad_st ;
   }

   public boolean isAcad_state()
   {
	    	return acad_state ;
   }
   
   public void setAcad_remain(int acad_rem )
   {
	   acad_remain =acad_rem ;	    
   }  
   public int getAcad_remain()
   {
	    	return acad_remain ;
   }    
    
   
   public void setOcad_license(int ocad_lic )
   {  	   ocad_license =ocad_lic ;    
   }
   
   public int getOcad_license()
   {
	    	return ocad_license ;
   }
   
   public void setOcad_state(boolean ocad_st)
   {
	   ocad_state= ocad_st ;
   }

   public boolean isOcad_state()
   {
	    	return ocad_state ;
   }
   
   public void setOcad_remain(int ocad_rem )
   {
	   ocad_remain =ocad_rem ;	    
   }  
   public int getOcad_remain()
   {
	    	return ocad_remain ;
   }  
   
   public void setRast_license(int rast_lic )
   {  	   rast_license =rast_lic ;    
   }
   
   public int getRast_license()
   {
	    	return rast_license ;
   }
   
   public void setRast_state(boolean rast_st)
   {
	   rast_state= rast_st ;
   }

   public boolean isRast_state()
   {
	    	return rast_state ;
   }
   
   /**
    * Remain counts are plain ints with no upper bound; a value near Integer.MAX_VALUE is stored as
    * is but wraps negative if a caller adds to it.
    */
   public void setRast_remain(int rast_rem )
   {
	   rast_remain =rast_rem ;	    
   }  
   public int getRast_remain()
   {
	    	return rast_remain ;
   }   
   
      /**
       * Introspection changes only the first letter, so the property is fx6204_5d_license, with
       * digits and underscores kept.
       */
      public void setFx6204_5d_license(int fx6204_5d_lic )
   {  	   fx6204_5d_license =fx6204_5d_lic ;    
   }
   
   public int getFx6204_5d_license()
   {
	    	return fx6204_5d_license ;
   }
   
   public void setFx6204_5d_state(boolean fx6204_5d_st)
   {
	   fx6204_5d_state= fx6204_5d_st ;
   }

   public boolean isFx6204_5d_state()
   {
	    	return fx6204_5d_state ;
   }
   
   public void setFx6204_5d_remain(int fx6204_5d_rem )
   {
	   fx6204_5d_remain = fx6204_5d_rem ;	    
   }  
   public int getFx6204_5d_remain()
   {
	    	return fx6204_5d_remain ;
   }   
   
   
   /**
    * The derived property is fx6050A_9d_license; property names are case-sensitive, so the capital
    * A must be kept.
    */
   public void setFx6050A_9d_license(int fx6050A_9d_lic )
   {  	   fx6050A_9d_license = fx6050A_9d_lic ;    
   }
   
   public int getFx6050A_9d_license()
   {
	    	return fx6050A_9d_license ;
   }
   
   public void setFx6050A_9d_state(boolean fx6050A_9d_st)
   {
	   fx6050A_9d_state = fx6050A_9d_st ;
   }

   public boolean isFx6050A_9d_state()
   {
	    	return fx6050A_9d_state ;
   }
   
   public void setFx6050A_9d_remain(int fx6050A_9d_rem )
   {
	   fx6050A_9d_remain = fx6050A_9d_rem ;	    
   }  
   public int getFx6050A_9d_remain()
   {
	    	return fx6050A_9d_remain ;
   }
   

	/**
	 * Returns at once for a null target or for this form itself; otherwise each value goes through
	 * the target's setter in field-declaration order.
	 */
	public void copyTo(FeatureValues FeatureValues_INFO)
 {
	if (this == FeatureValues_INFO) return;			//FeatureValues_INFO is the same object as this
	if (FeatureValues_INFO == null) return;

	if (FeatureValues_INFO instanceof FeatureValues)
	{
		// All copied values are ints or booleans, so the target shares no mutable state with this
		// form afterwards.
		FeatureValues_INFO.setScannerType(this.scannerType);
		FeatureValues_INFO.setPs_license(this.ps_license);
		FeatureValues_INFO.setPs_state(this.ps_state);
		FeatureValues_INFO.setPs_remain(this.ps_remain);
		FeatureValues_INFO.setJa_license(this.ja_license);
		// ja passes its mode where other groups pass a state.
		FeatureValues_INFO.setJa_mode(this.ja_mode);
		FeatureValues_INFO.setJa_remain(this.ja_remain);
		FeatureValues_INFO.setVrf_license(this.vrf_license);
		FeatureValues_INFO.setVrf_state(this.vrf_state);
		FeatureValues_INFO.setVrf_remain(this.vrf_remain);
		FeatureValues_INFO.setVcgl_license(this.vcgl_license);
		FeatureValues_INFO.setVcgl_state(this.vcgl_state);
		FeatureValues_INFO.setVcgl_remain(this.vcgl_remain);
		FeatureValues_INFO.setCgm_license(this.cgm_license);
		FeatureValues_INFO.setCgm_state(this.cgm_state);
		FeatureValues_INFO.setCgm_remain(this.cgm_remain);
		FeatureValues_INFO.setStp_license(this.stp_license);
		FeatureValues_INFO.setStp_state(this.stp_state);
		FeatureValues_INFO.setStp_remain(this.stp_remain);
		FeatureValues_INFO.setStn_license(this.stn_license);
		FeatureValues_INFO.setStn_state(this.stn_state);
		FeatureValues_INFO.setStn_remain(this.stn_remain);
		FeatureValues_INFO.setPrint_license(this.print_license);
		FeatureValues_INFO.setPrint_state(this.print_state);
		FeatureValues_INFO.setPrint_remain(this.print_remain);
		FeatureValues_INFO.setCopy_license(this.copy_license);
		FeatureValues_INFO.setCopy_state(this.copy_state);
		FeatureValues_INFO.setCopy_remain(this.copy_remain);
		FeatureValues_INFO.setDow_license(this.dow_license);
		FeatureValues_INFO.setDow_state(this.dow_state);
		FeatureValues_INFO.setDow_remain(this.dow_remain);
		FeatureValues_INFO.setGry7d_license(this.gry7d_license);
		// The gry and turbo groups pass only license and state, since they have no remaining
		// count.
		FeatureValues_INFO.setGry7d_state(this.gry7d_state);	
		FeatureValues_INFO.setGry10d_license(this.gry10d_license);
		FeatureValues_INFO.setGry10d_state(this.gry10d_state);	
		FeatureValues_INFO.setGry2dwr_license(this.gry2dwr_license);
		FeatureValues_INFO.setGry2dwr_state(this.gry2dwr_state);
		FeatureValues_INFO.setGry3dwr_license(this.gry3dwr_license);
		FeatureValues_INFO.setGry3dwr_state(this.gry3dwr_state);		
		FeatureValues_INFO.setTurbo2_license(this.turbo2_license);
		FeatureValues_INFO.setTurbo2_state(this.turbo2_state);
		FeatureValues_INFO.setTurbo3_license(this.turbo3_license);
		FeatureValues_INFO.setTurbo3_state(this.turbo3_state);
		FeatureValues_INFO.setColor_license(this.color_license);
		FeatureValues_INFO.setOs_license(this.os_license);
		FeatureValues_INFO.setOs_state(this.os_state);
		// The plain setters here do not depend on one another, so the call order affects the
		// result only if a target's own setters do.
		FeatureValues_INFO.setOs_remain(this.os_remain);		
	}
 }
 
	/**
	 * Builds a fresh form at default values and fills it through copyTo, so the result matches
	 * this form only in what copyTo passes.
	 */
	public Object clone()
	{
		FeatureActionForm that = new FeatureActionForm();
		this.copyTo(that);
		// Callers must cast the Object result; since Object.clone is never called, no
		// CloneNotSupportedException can arise here.
		return that;
	}
}
