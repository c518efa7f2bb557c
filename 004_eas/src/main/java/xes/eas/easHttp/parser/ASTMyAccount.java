/*
 * Parse-tree node storing an account value; setAttrValue passes its argument to the XMLwriter,
 * which writes it at once as an element under the current name.
 */
package xes.eas.easHttp.parser;

public class ASTMyAccount extends SimpleNode {
    private String value;
    
    public ASTMyAccount(int id) {
	super(id);
    }
    
    public ASTMyAccount(JbaParser2 p, int id){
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
