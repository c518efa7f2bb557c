/*
 * Generic Struts form for one table row, holding an id, ten string property slots and a mismatchQ
 * flag. Its getters and setters store and return values with no checks or conversions. validate
 * accepts every submission. All strings start null and the flag starts false.
 */
package xes.bean.chinstrap.model.action.form;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RowForm extends ActionForm implements Serializable { 
    /** serialVersionUID*/
	private static final long serialVersionUID = 7526472295622777712L;
	/**
	 * rowId and all ten properties start null, and nothing here copies, trims or checks them.
	 */
	private String rowId;
    private String rowProperty1;
    private String rowProperty2;
    private String rowProperty3;
    private String rowProperty4;
    private String rowProperty5;
    private String rowProperty6;
    private String rowProperty7;
    private String rowProperty8;
    private String rowProperty9;
    private String rowProperty10;
   
    /**
     * Returns an empty ActionErrors, so any combination of row values, including nulls, passes
     * validation.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    /**
     * Defaults to false and changes only through setMismatchQ; no row property affects it.
     */
    private boolean mismatchQ = false;
    
    public boolean isMismatchQ() {
        return mismatchQ;
    }
    
    public void setMismatchQ(boolean mismatchQ) {
        this.mismatchQ = mismatchQ;
    }
    
    /**
     * Returns the stored reference, which is null until setRowId is called.
     */
    public String getRowId()
    {
        return (rowId);
    }
    
    public void setRowId(String rowId)
    {   this.rowId = rowId;
    }

    /**
     * The ten property slots are independent and carry no meaning assigned here. Each getter
     * returns exactly what its setter last stored, null included.
     */
    public String getRowProperty1()
    {
        return (rowProperty1);
    }
    
    public void setRowProperty1(String rowProperty1)
    {   this.rowProperty1 = rowProperty1;
    }
    
    public String getRowProperty2()
    {
        return (rowProperty2);
    }
    
    public void setRowProperty2(String rowProperty2)
    {   this.rowProperty2 = rowProperty2;
    }
    
    public String getRowProperty3()
    {
        return (rowProperty3);
    }
    
    public void setRowProperty3(String rowProperty3)
    {   this.rowProperty3 = rowProperty3;
    }
    
    public String getRowProperty4()
    {
        return (rowProperty4);
    }
    
    public void setRowProperty4(String rowProperty4)
    {   this.rowProperty4 = rowProperty4;
    }
    
    public String getRowProperty5()
    {
        return (rowProperty5);
    }
    
    public void setRowProperty5(String rowProperty5)
    {   this.rowProperty5 = rowProperty5;
    }
    
    public String getRowProperty6()
    {
        return (rowProperty6);
    }
    
    public void setRowProperty6(String rowProperty6)
    {   this.rowProperty6 = rowProperty6;
    }
    
    public String getRowProperty7()
    {
        return (rowProperty7);
    }
    
    public void setRowProperty7(String rowProperty7)
    {   this.rowProperty7 = rowProperty7;
    }
    
    public String getRowProperty8()
    {
        return (rowProperty8);
    }
    
    public void setRowProperty8(String rowProperty8)
    {   this.rowProperty8 = rowProperty8;
    }
    
    public String getRowProperty9()
    {
        return (rowProperty9);
    }
    
    public void setRowProperty9(String rowProperty9)
    {   this.rowProperty9 = rowProperty9;
    }
    
    public String getRowProperty10()
    {
        return (rowProperty10);
    }
    
    /**
     * Last slot; an eleventh column would need its own field and pair of accessors, as nothing
     * here indexes the slots.
     */
    public void setRowProperty10(String rowProperty10)
    {   this.rowProperty10 = rowProperty10;
    }
    
}
