/*
 * Parse-tree node for a line end; setAttrDeviceEnd closes the XMLwriter's device header only when
 * the text is exactly a single newline.
 */
package xes.eas.easHttp.parser;

public class ASTEndOfLine extends SimpleNode {
    public ASTEndOfLine(int id) {
	super(id);
    }
    
    public ASTEndOfLine(JbaParser2 p, int id){
	super(p,id);
    }
        
    public String toString(){
	return "  BLANK LINE DETECTED!";
    }
    
    public void setAttrDeviceEnd(String text, XMLwriter xml) {
	if(text.equals("\n"))
	    xml.attrDeviceEnd();
    }
}
