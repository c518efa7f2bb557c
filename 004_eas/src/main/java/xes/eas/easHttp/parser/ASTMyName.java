/*
 * Parse-tree node for an attribute name; setAttrName only records the name in the XMLwriter, so it
 * must come before the matching value call.
 */
package xes.eas.easHttp.parser;

public class ASTMyName extends SimpleNode {
    private String name;
    
    public ASTMyName(int id) {
	super(id);
    }
    
    public ASTMyName(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setName(String n) {
	name = n;
    }
        
    public String toString(){
	return "  Name: "+name;
    }
    
    public void setAttrName(String s, XMLwriter xml) {
	xml.attrName(s);
    }
}
