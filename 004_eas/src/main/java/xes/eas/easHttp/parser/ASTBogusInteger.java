/*
 * Parse-tree node that keeps an integer token's text as given and shows it with the prefix
 * BogusIntVal= in toString.
 */
package xes.eas.easHttp.parser;

public class ASTBogusInteger extends SimpleNode {
    private String value;
    
    public ASTBogusInteger(int id) {
	super(id);
    }
    
    public ASTBogusInteger(JbaParser2 p, int id){
	super(p,id);
    }
    
    public void setValue(String s) {
	value = s;
    }
        
    public String toString(){
	return "BogusIntVal="+value;
    }
}
