package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *	This is the Value Object for the Apps settings
 */
public class ChinstrapApps extends ChinstrapDefaults
	implements Serializable
{
    private static final long serialVersionUID = 7526472295622777712L;	// standard

	// attributes
	protected ArrayList	finGFI	= new ArrayList();
	protected boolean	immediateEnabled = false;

	// methods
	public ChinstrapApps()
	{	// default constructor
		super();
	}
	public ChinstrapApps(ChinstrapApps vo)
	{	// helper
		super(vo);
		vo.copyTo(this);
	}
	public void copyTo(ChinstrapApps co)
	{	// copy to ValueObject
		if(this == co)
			return;		// we don't need to copy to ourself!  Duh...

		super.copyTo(co);

		// This passes a copy of the list, so each object keeps its own list of GFI entries.
		co.setFinGFI(finGFI == null ? null : new ArrayList(finGFI));
		co.setImmediateEnabled(immediateEnabled);
	}

	public ArrayList getFinGFI()
	{	// our GFI types
		return finGFI;
	}
	public void setFinGFI(ArrayList al)
	{	// our GFI types
		finGFI = al;
	}
	/**
	 * Each call builds one GFI entry and appends it. Count 0 empties the list first and any other
	 * count just appends, so callers send entries in order starting at 0.
	 */
	public void setFinGFI(String fan,String cross,int edge,String punch,String tab, int margin,
		int fanSize, int crossSize, int bin,int sheet,int maxLength,String name,int count)
	{
		if(count == 0)
			finGFI.clear();	// first one?

		GFI sample = new GFI();
		sample.setFanFoldStyle(fan);
		sample.setCrossFoldStyle(cross);
		sample.setEdgePreference(edge);
		sample.setPunchStyle(punch);
		sample.setTabStyle(tab);
		sample.setMargin(margin);
		sample.setFanSize(fanSize);
		sample.setCrossSize(crossSize);
		sample.setBinSupport(bin);
		sample.setSheetDelivery(sheet);
		sample.setMaxLength(maxLength);
		sample.setName(name);

		finGFI.add(sample);	// add in our sample
	}
	public void setImmediateEnabled(boolean b)
	{	// our printer configuration setting
		immediateEnabled = b;
	}
	public boolean isImmediateEnabled()
	{	// our printer configuration setting
		return immediateEnabled;
	}
	public Object clone()
	{
		ChinstrapApps go = new ChinstrapApps();
		copyTo(go);	// let's do the full copy, parent included

		return go;
	}

} // end of ChinstrapApps.java
