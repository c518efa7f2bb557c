/*
 * Parse-tree node for a device entry whose text holds a device name and a job number separated by
 * a colon; setAttrDevice passes a device string to the XMLwriter.
 */
package xes.eas.easHttp.parser;

public class ASTDevice extends SimpleNode {
    private String deviceName;
    private String jobNumber;
    private String value;
    
    public ASTDevice(int id) {
	super(id);
    }

    public ASTDevice(JbaParser2 p, int id){
	super(p,id);
    }
    
    /**
     * For lp1:42, deviceName becomes lp1 and jobNumber 42; text without a colon makes substring
     * throw.
     */
    public void setDeviceName(String n) {
	value = n;
	int index = n.indexOf(":");
	deviceName = n.substring(0,index);
	jobNumber = n.substring(index+1,n.length());
    }
        
    public String toString(){
	return "--> Device: "+deviceName+" JobNum: "+jobNumber;
    }

    public void setAttrDevice(String value, XMLwriter xml) {
	xml.attrDevice(value);
    }
}
