/*
 * Serializable record of one web error: int msg, code and field values, their string keys and a
 * formatted dynamic message, with console print helpers.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;

public class WebErrors implements Serializable
{
  public static final long serialVersionUID = 7526472295622777712L;

  public WebErrors()
     {
     }

  public WebErrors(int m, int c, int f)
    {
      msg = m;
      code = c;
      field = f;
    }

  int msg = 0;
  int code = 0;
  int field = 0;


  String msgKey = "";
  String codeKey = "";
  String fieldKey = "";
  String dyn = "";

  public void setMsg(int m)
    {
      msg = m;
    }
  public int getMsg()
    {
      return msg;
    }

  public void setMsgKey(String key)
    {
      msgKey = key;
    }
  public String getMsgKey()
    {
      return msgKey;
    }

  public void setCode(int c)
    {
      code = c;
    }
  public int getCode()
    {
      return code;
    }

  public void setCodeKey(String key)
    {
      codeKey = key;
    }
  public String getCodeKey()
    {
      return codeKey;
    }

  public void setField(int f)
    {
      field = f;
    }
  public int getField()
    {
      return field;
    }

  public void setFieldKey(String key)
    {
      fieldKey = key;
    }
  public String getFieldKey()
    {
      return fieldKey;
    }


  /**
   * True when msgKey is null or empty, when fieldKey is "W_OK", or when msgKey is "W_SESSION",
   * "W_PRT_UPDATED" or "W_SESSION_SETUP"; the null test comes first, so msgKey.equals is never
   * called on null.
   */
  public boolean isFieldOk()
    {
      if((msgKey == null) || fieldKey.equals("W_OK") || msgKey.equals("W_SESSION") ||
	 msgKey.equals("W_PRT_UPDATED") || msgKey.equals("W_SESSION_SETUP")
	 || (msgKey.equals("")))
	return true;

      return false;
    }

  /**
   * Joins field and msg with ": " unless field already contains a colon, and with a space
   * otherwise, so ("Port", "bad") and ("Port:", "bad") both give "Port: bad".
   */
  public void setDynMsg(String field, String msg)
    {
      if(field.indexOf(":") == -1)
	dyn = field + ": " +  msg;
      else
	dyn = field + " " + msg;
    }
  public String getDynMsg()
    {
      return dyn;
    }

  public void printKeys()
  {
    System.out.println("=======================");
    System.out.println("Code key:  " + codeKey);
    System.out.println("Field key: " + fieldKey);
    System.out.println("Msg key:   " + msgKey);
    System.out.println("");
  }

  public void printDynamic()
  {
    System.out.println("=======================");
    System.out.println("Dynamic (i18n):  " + dyn);
    System.out.println("");
  }
}
