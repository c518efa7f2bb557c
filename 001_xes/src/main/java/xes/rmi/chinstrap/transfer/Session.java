/*
 * Holds one serializable session's state: the current page id, palette and pattern numbers, an
 * error code, a time value, id and auth strings, several flags, and three lists of status, error
 * and dynamic messages. Many boolean queries have an int twin, built on testTrue, that reports 1
 * or 0 instead. A static table pairs each page id with a help document name; helpLookup reads it
 * by id, and groupLookup maps either a page id or a help name to one of the page group constants.
 * copyTo, copyFrom, the copy constructor, clone and getSession all copy state field by field into
 * a separate Session, rebuilding its message lists.
 */
package xes.rmi.chinstrap.transfer;

import java.io.Serializable;
import java.util.ArrayList;

public class Session implements Serializable {
    private static final long serialVersionUID = 7526472295622777712L;

    /**
     * setSessionId stores this in place of a null argument.
     */
    public static final String defaultId = "77777777777777777777777777777777";

    /**
     * Page ids; each one from 0 to 38 belongs to exactly one group in groupLookup(int), while
     * nullPageId, the starting value of pageId, belongs to none.
     */
    public static final int nullPageId = -1;
    public static final int shutdownPageId = 0;
    public static final int remotePageId = 1;
    public static final int testPrintPageId = 2;
    public static final int resetPageId = 3;
    public static final int passwordPageId = 4;
    public static final int securityPageId = 5;
    public static final int genericPageId = 6;
    public static final int transformPageId = 7;
    public static final int defaultPageId = 8;
    public static final int jobActivePageId = 9;
    public static final int jobStatusPageId = 10;
    public static final int justifyPageId = 11;
    public static final int mediaSelectPageId = 12;
    public static final int networkPageId = 13;
    public static final int renderPageId = 14;
    public static final int scanDestPageId = 15;
    public static final int uploadPageId = 16;
    public static final int accountsPageId = 17;
    public static final int printerPageId = 18;
    public static final int pageCompPageId = 19;
    public static final int stampPageId = 20;
    public static final int labelPageId = 21;
    public static final int hpglPageId = 22;
    public static final int calCompPageId = 23;
    public static final int versaPageId = 24;
    public static final int vdsPageId = 25;
    public static final int cgmPageId = 26;
    public static final int vcglPageId = 27;
    public static final int tiffPageId = 28;
    public static final int psPageId = 29;
    public static final int jobQueuePageId = 30;
    public static final int patternPageId = 31;
    public static final int palettePageId = 32;
    public static final int featurePageId = 33;
    public static final int configPageId = 34;
    public static final int helpPageId = 35;
    public static final int authPageId = 36;
    public static final int fontPageId = 37;
    public static final int dstCtPageId = 38;

    // page groups
    public static final int NULLGROUP = 0;
    /**
     * NULLGROUP (0) is also what both groupLookup overloads return for a page they cannot place.
     */
    public static final int QUEUES = 1;
    public static final int CONFIGURATION = 2;
    public static final int EMULATIONS = 3;
    public static final int DEFAULTS = 4;
    public static final int UTILITIES = 5;
    public static final int APPLICATIONS = 6;



    /**
     * Searched front to back by helpLookup and groupLookup(String), so when several entries share
     * a name the earliest wins: "main.htm" resolves to jobActivePageId and "quick.htm" to
     * helpPageId.
     */
    private static final DDMenu[] jspHelp = {
	     new DDMenu ("utils.htm#UtilShutdown" ,      shutdownPageId)
	    ,new DDMenu ("utils.htm#UtilConfigureRemote",remotePageId)
	    ,new DDMenu ("utils.htm#UtilTestPrint"  ,    testPrintPageId)
	    ,new DDMenu ("utils.htm#UtilResetPrinterDefaults",	resetPageId)
	    ,new DDMenu ("session.htm",                  authPageId)
	    ,new DDMenu ("utils.htm#UtilPassword" ,      passwordPageId)
	    ,new DDMenu ("setup.htm#ConfigSecurity",     securityPageId)
	    ,new DDMenu ("setup.htm#ConfigMiscellaneous",genericPageId)
	    ,new DDMenu ("process.htm#SDTransform",      transformPageId)
	    ,new DDMenu ("process.htm#SDBannerPage",	  defaultPageId)
	    ,new DDMenu ("main.htm",                 jobActivePageId)
	    ,new DDMenu ("main.htm",                  jobStatusPageId)
	    ,new DDMenu ("main.htm",                  jobQueuePageId)
	    ,new DDMenu ("process.htm#SDMargins",     justifyPageId)
	    ,new DDMenu ("process.htm#SDMedia",	      mediaSelectPageId)
	    ,new DDMenu ("setup.htm#ConfigNetwork",   networkPageId)
	    ,new DDMenu ("process.htm#SDRendering",   renderPageId)
	    ,new DDMenu ("setup.htm#SCANDEST",        scanDestPageId)
	    ,new DDMenu ("utils.htm#UtilUpload",      uploadPageId)
	    ,new DDMenu ("setup.htm#ConfigAcctng",    accountsPageId)
	    ,new DDMenu ("setup.htm#ConfigPrinter",   printerPageId)
	    ,new DDMenu ("process.htm#SDComposition",   pageCompPageId)
	    ,new DDMenu ("process.htm#SDStamps",      stampPageId)
	    ,new DDMenu ("process.htm#SDPlotLabels",   labelPageId)
	    ,new DDMenu ("emulate.htm#EmulationHPGL", hpglPageId)
	    ,new DDMenu ("emulate.htm#calcomp",       calCompPageId)
	    ,new DDMenu ("emulate.htm#versatec",      versaPageId)
	    ,new DDMenu ("emulate.htm#EmulationVDS",  vdsPageId)
	    ,new DDMenu ("emulate.htm#EmulationCGM",  cgmPageId)
	    ,new DDMenu ("emulate.htm#EmulationVCGL", vcglPageId)
	    ,new DDMenu ("emulate.htm#EmulationTIFF", tiffPageId)
	    ,new DDMenu ("emulate.htm#EmulationPost", psPageId)
	    ,new DDMenu ("emulate.htm#EmulationPenPattern", patternPageId)
	    ,new DDMenu ("emulate.htm#EmulationPenPalette", palettePageId)
	    ,new DDMenu ("setup.htm#Features",        featurePageId)
	    ,new DDMenu ("setup.htm#ConFigDetails",   configPageId)
	    ,new DDMenu ("quick.htm",                 helpPageId)
	    ,new DDMenu ("quick.htm",                 nullPageId)
	    ,new DDMenu ("quick.htm",                 fontPageId)
	    ,new DDMenu ("hot.htm",     	      dstCtPageId)
       };

    protected int 	pageId 		= nullPageId;
    protected int	palette		= 0;
    protected int 	pattern 	= 0;
    protected int   	sessionError 	= 0;
    protected long 	sessionTime 	= 0;
    /**
     * Starts as an empty string, not null, so isNullSession is false until setNullSession runs.
     */
    protected String 	sessionId 	= "";
    protected String 	sessionAuth = "";
    protected boolean 	sessionAuthOk = false;
    protected boolean 	sessionDone   = false;
    protected boolean 	sessionInit = false;
    protected boolean  	coming      = false;
    /**
     * Raw lists that accept any object, but the print methods cast each element to String, so a
     * non-String element makes them throw ClassCastException.
     */
    protected ArrayList status = new ArrayList();  // status msgs
    protected ArrayList errors = new ArrayList();  // error msgs
    protected ArrayList dynamic = new ArrayList();  // dynamic msgs



    public Session() {
    }

    /**
     * Fills this new object through the argument's copyTo; a null argument throws
     * NullPointerException because copyTo is invoked on it.
     */
    public Session(Session _Session) {
       _Session.copyTo(this);
    }


    /**
     * Returns a fresh copy made by clone, not this instance, so changes to the result's flags or
     * lists leave this session untouched.
     */
    public Session getSession() {
      return (Session) this.clone();
    }

    public boolean getTrue() {return true;}
    public boolean getFalse() {return false;}

    /**
     * Turns a boolean into 1 for true and 0 for false; the 1-or-0 queries below all go through it.
     */
    public static int testTrue(boolean aBool) {
      if(aBool)
	return 1;
      else
	return 0;
    }

    /**
     * Gives 1 only for null; an empty string gives 0.
     */
    public int testNull(String aStr) {
       return testTrue(aStr == null);
    }

    /**
     * Always returns 1; no session field is read.
     */
    public int authenticated() {
      return testTrue(true);
    }

    public void setSessionDone(boolean aFlag) { sessionDone = aFlag; }

    /**
     * Any positive value sets the flag and 0 or a negative clears it, so sessionDone(5) followed
     * by sessionDone() gives 1.
     */
    public void sessionDone(int aFlag) { sessionDone = (aFlag > 0); }

    public boolean isSessionDone() { return sessionDone; }

    public int sessionDone() { return testTrue(sessionDone); }

    public void setSessionAuth(String aStr) { sessionAuth = aStr; }

    public String getSessionAuth() { return sessionAuth; }

    public void setSessionAuthOk(boolean aFlag) { sessionAuthOk = aFlag; }

    public boolean isSessionAuthOk() { return sessionAuthOk; }


    public void setSessionInit(boolean aFlag) { sessionInit = aFlag; }

    public void sessionInit(int aFlag) { sessionInit = (aFlag > 0); }

    public boolean isSessionInit() { return sessionInit; }

    public int sessionInit() { return testTrue(sessionInit); }

    public void setPageId(int aPage) { pageId = aPage; }

    public int getPageId() { return pageId; }

    /**
     * The only way to make sessionId null, since setSessionId swaps null for defaultId.
     */
    public void setNullSession() {sessionId = null; }

    public int nullSession() { return testTrue(sessionId == null); }

    public boolean isNullSession() { return(sessionId == null);  }

    public void setSessionError(int aErr) { sessionError = aErr; }

    public int getSessionError() { return sessionError; }

    public boolean isShutPage() {return(pageId == shutdownPageId);}

    public int shutdownPage() {return testTrue(isShutPage());}

    public boolean isRemotePage() { return(pageId == remotePageId); }

    public int remotePage() { return testTrue(isRemotePage()); }

    public void addErrorMsg(String anErr) { errors.add(anErr); }

    public void addStatusMsg(String aStat) { status.add(aStat);  }

    public void addDynamicMsg(String aDyn) { dynamic.add(aDyn);  }

    /**
     * Stores the caller's list itself, not a copy, so later adds, resetMsgs and copyFrom on this
     * session change that same list; the getters below likewise hand out the live lists.
     */
    public void setErrorMsgs(ArrayList aVector) { errors = aVector; }

    public void setStatusMsgs(ArrayList aVector) { status = aVector; }

    public void setDynamicMsgs(ArrayList aVector) { dynamic = aVector; }


    public ArrayList getErrorMsgs() { return errors; }

    public ArrayList getStatusMsgs() { return status; }

    public ArrayList getDynamicMsgs() { return dynamic; }

    public void setSessionTime(long aTime) {sessionTime = aTime;}

    public long getSessionTime() {return sessionTime; }

    public void setComing(boolean aFlag) {  coming = aFlag;  }

    public boolean isComing() {  return coming;  }

    public void setPalette(int aPal) { palette = aPal; }

    public int getPalette() { return palette; }

    public void setPattern(int aPat) { pattern = aPat; }

    public int getPattern() { return pattern; }

    /**
     * A null id becomes defaultId; any other value, the empty string included, is stored
     * unchanged.
     */
    public void setSessionId(String aID) {
       if(aID == null)
	 sessionId = defaultId;
       else
         sessionId = aID;
     }

    public String getSessionId() {
      return sessionId;
     }


    /**
     * Clears the lists in place, so a list passed to a set...Msgs method or taken from a getter is
     * emptied as well.
     */
    public void resetMsgs() { errors.clear(); status.clear(); dynamic.clear(); }

    /**
     * Linear scan returning the name of the first entry whose id equals _page, or "" when none
     * does; helpLookup(nullPageId) gives "quick.htm".
     */
    public static String helpLookup(int _page)
    {
      for(int i = 0; i < jspHelp.length;i++)
      {
	if(jspHelp[i].id == _page)
	{
	  return jspHelp[i].name;
	}
      }
      return "";
    }


    //
    // returns the group value for the _qString name
    // _qString is a page name, optionally followed by ?rel=
    //
    public static int groupLookup(String _qString)
    {
      int    sepPos = -1; // index of ?rel= string
      String name = ""; // page name without the ?rel= part
      String num  = ""; // text after ?rel= if present

      // A null argument leaves both name and num empty.
      if(_qString != null)
      {
	name = _qString; // name = complete string
	sepPos = _qString.indexOf("?rel=");

	if(sepPos != -1)
        {
	   name = _qString.substring(0,sepPos);
	   num  = _qString.substring(sepPos+5);
        }
      }

      // Returns the group of the first entry whose name contains both name and num as substrings,
      // and an empty part matches any name. For "utils.htm?rel=Shutdown", name is "utils.htm" and
      // num is "Shutdown", which match "utils.htm#UtilShutdown"; its shutdownPageId gives
      // UTILITIES (5). A null or empty argument matches the first entry, which is also
      // shutdownPageId, so it returns UTILITIES too.
      for(int i = 0; i < jspHelp.length;i++)
      {
	if(jspHelp[i].name.indexOf(name) != -1)
	{
	  if(jspHelp[i].name.indexOf(num) != -1)
	    return groupLookup(jspHelp[i].id);
	}
      }

      // Reached only when no entry contains both parts, for example "foo.htm".
      return 0; // NULLGROUP
    }


    /**
     * Each id from shutdownPageId to dstCtPageId appears in exactly one case, and any other value,
     * nullPageId included, leaves group at NULLGROUP; note that helpPageId counts as CONFIGURATION
     * and fontPageId as EMULATIONS.
     */
    public static int groupLookup(int _pageId)
    {
      int group = 0;
      switch(_pageId)
      {
	// queues
	case jobActivePageId:
	case jobStatusPageId:
	case jobQueuePageId:
	  group = QUEUES;
	  break;

	// configure
	case securityPageId:
	case genericPageId:
	case networkPageId:
	case scanDestPageId:
	case accountsPageId:
	case printerPageId:
	case featurePageId:
	case configPageId:
	case helpPageId:
	  group = CONFIGURATION;
	  break;

	// emulations
	case hpglPageId:
	case calCompPageId:
	case versaPageId:
	case vdsPageId:
	case cgmPageId:
	case vcglPageId:
	case tiffPageId:
	case psPageId:
	case patternPageId:
	case palettePageId:
        case fontPageId:
	  group = EMULATIONS;
	  break;

	// defaults
        case transformPageId:
	case defaultPageId:
	case justifyPageId:
	case mediaSelectPageId:
	case renderPageId:
	case pageCompPageId:
	case stampPageId:
	case labelPageId:
	  group = DEFAULTS;
	  break;

	// utilities
	case shutdownPageId:
	case remotePageId:
	case testPrintPageId:
	case resetPageId:
	case passwordPageId:
	case uploadPageId:
	case authPageId:
	  group = UTILITIES;
	  break;

        // applications
	case dstCtPageId:
	  group = APPLICATIONS;
	  break;
      }
      return group;
    }


  /**
   * Prints the title when it is non-null, then each error message on its own line to standard
   * output; printStatus and printDynamic do the same for their lists.
   */
  public void printErrors(String aTitle) {
     int       i = 0;

     if(aTitle != null)
       System.out.println(aTitle);

     while (i < errors.size()){
         System.out.println((String)errors.get(i));
         i++;
         }
   }

  public void printStatus(String aTitle) {
       int       i = 0;

     if(aTitle != null)
       System.out.println(aTitle);

     while (i < status.size()){
         System.out.println((String)status.get(i));
         i++;
     }
  }

  public void printDynamic(String aTitle) {
       int       i = 0;

     if(aTitle != null)
       System.out.println(aTitle);

     while (i < dynamic.size()){
         System.out.println((String)dynamic.get(i));
         i++;
     }
  }

 /**
  * Pushes this session's state into aSession through its setters; does nothing when aSession is
  * null or is this object.
  */
 public void copyTo(Session aSession){
      int           i = 0;

      // A copy onto itself must be skipped, because the list steps below clear the target's list
      // before reading the source's, and with one list on both sides that would empty it.
      if((this == aSession) || (aSession == null)){
         return;
      }

      if((aSession instanceof Session)){

	aSession.setSessionDone(sessionDone);
	aSession.setSessionInit(sessionInit);
        // Because setSessionId swaps null for defaultId, a source whose sessionId is null yields a
        // copy holding defaultId, so isNullSession differs between the two.
        aSession.setSessionId(sessionId);
        aSession.setPageId(pageId);
	aSession.setSessionError(sessionError);
	aSession.setSessionTime(sessionTime);
        aSession.setComing(coming);
	aSession.setPalette(palette);
	aSession.setPattern(pattern);
	aSession.setSessionAuth(sessionAuth);
	aSession.setSessionAuthOk(sessionAuthOk);

	// The target keeps its own list objects, each cleared and refilled from this session, so the
	// lists are separate while the message objects in them are shared.
	i = 0;
	aSession.getErrorMsgs().clear();
	while (i < errors.size()) {
	    aSession.getErrorMsgs().add(errors.get(i));
            i++;
        }
	i = 0;
	aSession.getStatusMsgs().clear();
        while (i < status.size()) {
            aSession.getStatusMsgs().add(status.get(i));
            i++;
        }
	i = 0;
	aSession.getDynamicMsgs().clear();
        while (i < dynamic.size()) {
            aSession.getDynamicMsgs().add(dynamic.get(i));
            i++;
        }
      }
}

 /**
  * Mirror of copyTo that pulls aSession's state into this one, with the same null and self checks,
  * defaultId substitution and clear-then-refill list handling.
  */
 public void copyFrom(Session aSession){
      int           i = 0;

      if((this == aSession) || (aSession == null)){
         return;
      }

      if((aSession instanceof Session)){

        setSessionDone(aSession.isSessionDone());
        setSessionInit(aSession.isSessionInit());
        setSessionId(aSession.getSessionId());
        setPageId(aSession.getPageId());
        setSessionError(aSession.getSessionError());
        setSessionTime(aSession.getSessionTime());
        setComing(aSession.isComing());
        setPalette(aSession.getPalette());
        setPattern(aSession.getPattern());
        setSessionAuth(aSession.getSessionAuth());
        setSessionAuthOk(aSession.isSessionAuthOk());

        i = 0;
        errors.clear();
	while (i < aSession.getErrorMsgs().size()) {
            errors.add(aSession.getErrorMsgs().get(i));
            i++;
        }
        i = 0;
        status.clear();
	while (i < aSession.getStatusMsgs().size()) {
            status.add(aSession.getStatusMsgs().get(i));
            i++;
        }
        i = 0;
        dynamic.clear();
	while (i < aSession.getDynamicMsgs().size()) {
            dynamic.add(aSession.getDynamicMsgs().get(i));
            i++;
        }
      }
    }


  /**
   * Builds a plain Session and fills it through copyTo, so cloning a subclass instance yields a
   * Session that carries only these fields; Object.clone is not involved.
   */
  public Object clone()
  {
    Session c = new Session();
    this.copyTo(c);
    return c;
  }
}
