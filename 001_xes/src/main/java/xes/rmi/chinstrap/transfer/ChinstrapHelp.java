package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

/**
 *	Use this to allow client side to set desired parameters for our help data
 */
public class ChinstrapHelp extends ValueObject
	implements Serializable
{
    private static final long serialVersionUID = 7526472295622777712L;	// standard

	/**
	 *	Nothing to constuct this time
	 */
	public ChinstrapHelp()
	{	// default constructor
		super();
	}
	public ChinstrapHelp(ChinstrapHelp co)
	{	// for helper
		super(co);
		co.copyTo(this);
	}
	/**
	 *	No data items currently
	 */
	public void copyTo(ChinstrapHelp co)
	{	// copy to ValueObject
		// There are no fields to copy, so the method ends after this check and clone returns a
		// default-constructed object.
		if(this == co || co == null)
			return;		// we don't need to copy to ourself!  Duh...
	}

	/**
	 *	standard clone call
	 */
	public Object clone()
	{
		ChinstrapHelp go = new ChinstrapHelp();
		copyTo(go);	// let's do the copy

		return go;
	}

} // end of ChinstrapHelp.java
