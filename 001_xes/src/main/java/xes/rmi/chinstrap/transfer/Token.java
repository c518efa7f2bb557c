/*
 * Serializable ValueObject that adds an int type and an untyped pToken, with copy and clone
 * support.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

public class Token extends ValueObject implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    public Token() { }

    public Token(Token aToken){
        super(aToken);
        aToken.copyTo(this);
    }

    public Object pToken  = null;

    public int type;


   public void copyTo(Token aToken){
      if((this == aToken) || (aToken == null)){
         return;
      }

      super.copyTo(aToken);

      // Only the reference to pToken is copied, so both tokens share that object.
      if((aToken instanceof Token)){
        ((Token) aToken).type = type;
        ((Token) aToken).pToken = pToken;
      }
    }

  public Object clone()
  {
    Token c = new Token();
    this.copyTo(c);
    return c;
  }

}
