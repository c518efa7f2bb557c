/*
 * Parse-tree node storing an account number; setAttrValue makes the XMLwriter write its argument
 * immediately, tagged with the most recently recorded name.
 */
package xes.eas.easHttp.parser;

public class ASTMyNumber extends SimpleNode {
    private String value;
    
    public ASTMyNumber(int id) {
	super(id);
    }
    
    public ASTMyNumber(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setValue(String n) {
	value = n;
    }
        
    public String toString(){
	return "  AcctVal: "+value;
    }
    
    public void setAttrValue(String s, XMLwriter xml) {
	xml.attrValue(s);
    }
}
