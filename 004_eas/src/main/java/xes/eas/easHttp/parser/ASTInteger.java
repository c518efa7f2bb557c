/*
 * Parse-tree node storing an integer token's text; setAttrValue hands its argument to
 * XMLwriter.attrValue, which writes it under the last name set.
 */
package xes.eas.easHttp.parser;

public class ASTInteger extends SimpleNode {
    private String value;
    
    public ASTInteger(int id) {
	super(id);
    }
    
    public ASTInteger(JbaParser2 p, int id){
	super(p,id);
    }
 
    public void setValue(String s) {
	value = s;
    }
        
    public String toString(){
	return "IntVal="+value;
    }
    
    public void setAttrValue(String s, XMLwriter xml) {
	xml.attrValue(s);
    }
}
