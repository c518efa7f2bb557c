/*
 * Gathers shared constants: a serial UID, debug switches, time zone file paths, and the settings
 * and config text for Samba hot folders.
 */
package xes.rmi.chinstrap.transfer;

public class RmiConst
{
  /**
   * Same value as the serialVersionUID of JsJobAdvInfo and JsJobInfo.
   */
  public static final long rmiUID = 7526472295622777712L;
  /**
   * Read once when the class loads, so the config text below uses the host's line ending.
   */
  private static final String ls = System.getProperty("line.separator");
  
  // Debug
  public static final boolean
  verbose = false, // for debugging
  verboseA = false, // for debugging
  verboseM = true; // for debugging
  
  public static final int AUTH_SESSIONS = 4;
  
  public static final boolean
  development = false;
    
  // for timezone
  public static final String 
  tzPath = "/usr/share/zoneinfo/",
  clockPath = "/etc/sysconfig/clock",
  localTimePath = "/etc/localtime";
  
  //for the hot samba, use same smbHotBaseDir. 
  public static final long smbStartDelay = 5*1000L; //5 sec
  /**
   * The delays are in milliseconds, so 20*1000L is 20 seconds.
   */
  public static final long smbHotInterval = 20*1000L; //20 sec
  public static final String smbConfPath = "/etc/samba/smb.conf";
  public static final String smbHotBaseDir = "/ia";
  /**
   * Built from smbHotBaseDir, which gives /ia/hot.
   */
  public static final String smbHotDir = smbHotBaseDir+"/hot";
  public static final String accxesIADir = "/home/accxes/ia";
  public static final String smbGuest = "accxesguest";
  
  /**
   * Text for the global section of smb.conf; the guest account comes from smbGuest and the text
   * ends with a blank line.
   */
  public static final String smbConfFile =
  new String ("# The /etc/samba/smb.conf for InstantAccxes hot folders"+ls+
  "# DISABLE"+ls+ls+
  "[global]"+ls+
  "   workgroup = XXXXXXXXXX"+ls+
  "   server string = YYYYYYYYYY"+ls+
  "   security = share"+ls+
  "   guest account = "+smbGuest+ls+
  "   log file = /var/log/samba.log"+ls+
  "   log level = 1"+ls+
  "   max log size = 1000"+ls+
  "   netbios name = ZZZZZZZZZZ"+ls+
  "   disable spoolss = yes"+ls+
  "   wins support = yes"+ls+
  "   show add printer wizard = no"+ls+
  "#  socket options = TCP_NODELAY IPTOS_LOWDELAY"+ls+ls);
                     
  /**
   * Text for one share section whose path is smbHotDir, open to guests only and not read-only.
   */
  public static final String smbConfFile2 =
  new String ("["+"UUUUUUUUUU"+"]"+ls+
  "   comment = VVVVVVVVVV"+ls+
  "   guest ok = yes"+ls+
  "   guest only = yes"+ls+
  "   path = "+smbHotDir+ls+
  "   read only = no"+ls+ls);
  
}
