/*
 * Parse-tree node storing a string token; setAttrValue has the XMLwriter write its argument at
 * once as an element named by the last recorded name.
 */
package xes.eas.easHttp.parser;

public class ASTMyString extends SimpleNode {
    private String value;
    
    public ASTMyString(int id) {
	super(id);
    }
    
    public ASTMyString(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setValue(String n) {
	value = n;
    }
        
    public String toString(){
	return "  String: "+value;
    }
    
    public void setAttrValue(String s, XMLwriter xml) {
	xml.attrValue(s);
    }
}
