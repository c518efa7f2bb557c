/*
 * Parse-tree node storing a value token; setAttrValue sends its argument to the XMLwriter, which
 * emits it immediately under the current attribute name.
 */
package xes.eas.easHttp.parser;

public class ASTMyValue extends SimpleNode {
    private String value;
    
    public ASTMyValue(int id) {
	super(id);
    }
    
    public ASTMyValue(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setValue(String n) {
	value = n;
    }
        
    public String toString(){
	return "  Value: "+value;
    }
    
    public void setAttrValue(String s, XMLwriter xml) {
	xml.attrValue(s);
    }
}
