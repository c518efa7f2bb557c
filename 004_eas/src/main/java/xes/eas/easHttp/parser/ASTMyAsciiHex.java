/*
 * Parse-tree node that keeps a token's text and reports it with the prefix AccountVals= from
 * toString; it writes no XML.
 */
package xes.eas.easHttp.parser;

public class ASTMyAsciiHex extends SimpleNode {
    private String value;
    
    public ASTMyAsciiHex(int id) {
	super(id);
    }
    
    public ASTMyAsciiHex(JbaParser2 p, int id){
	super(p,id);
    }
 
    public void setValue(String s) {
	value = s;
    }
        
    public String toString(){
	return "AccountVals="+value;
    }
}
