/*
 * Parse-tree node holding a device name for toString; setAttrValue writes its argument, not the
 * stored value, through the XMLwriter.
 */
package xes.eas.easHttp.parser;

public class ASTDeviceName extends SimpleNode {
    private String value;
    
    public ASTDeviceName(int id) {
	super(id);
    }
    
    public ASTDeviceName(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setValue(String n) {
	value = n;
    }
        
    public String toString(){
	return "  DeviceName >>>> : "+value;
    }
    
    public void setAttrValue(String s, XMLwriter xml) {
	xml.attrValue(s);
    }
}
