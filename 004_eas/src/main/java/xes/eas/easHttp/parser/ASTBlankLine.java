/*
 * Parse-tree node for a blank line; its setAttrDeviceEnd makes the XMLwriter write the closing
 * device header tag.
 */
package xes.eas.easHttp.parser;

public class ASTBlankLine extends SimpleNode {
    public ASTBlankLine(int id) {
	super(id);
    }
    
    public ASTBlankLine(JbaParser2 p, int id){
	super(p,id);
    }
        
    public String toString(){
	return "  BLANK LINE DETECTED!";
    }
    
    public void setAttrDeviceEnd(XMLwriter xml) {
	xml.attrDeviceEnd();
    }
}
