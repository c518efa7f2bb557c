/*
 * Loads a help page from a URL into a shared buffer, cuts out the section for the requested
 * anchor, and rewrites its links. Routing them through a tabbed help JSP keeps navigation inside
 * that page. The is* tests check whether the inherited pageId, or else the given query, maps to a
 * particular Session group number. readHelp and readHelpBasic replace the buffer and getHelp
 * returns it. setHelp appends to whatever is already there, so its result depends on any earlier
 * read.
 */
package xes.bean.chinstrap;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

import xes.rmi.chinstrap.transfer.Session;

public class HelpBean extends ConfigBean implements Serializable
{
  private static final long serialVersionUID = 7526472295622777712L;

  /**
   * Shared across calls: each read builds a new buffer, while setHelp appends to the current one.
   */
  private StringBuffer help = new StringBuffer("");
  /**
   * Every matched href=" or HREF=" is replaced with this text. It begins with HREF=" itself, which
   * is why the rewrite loops skip past each insertion.
   */
  private String jsp = "HREF=\"hdone.do?page=/pages/helpTabs.jsp?";
  private String href1 = "HREF=\"";
  private String href2 = "href=\"";

  /**
   * rel0 and rel1 are the anchor forms found in the page text; rel2 is what they are turned into
   * in the rewritten links.
   */
  private String rel0 = "#";
  private String rel1 = "?#";
  private String rel2 = "?rel=";

  /**
   * jsp2, href and rel are the simpler rewrite set used only by readHelpBasic.
   */
  private String jsp2 = "HREF=\"/pages/helpTabs.jsp?";
  private String href = "HREF=\"";
  private String rel = "?#";

  /**
   * idx1 to idx4 are index links that mark where a section ends; idx5 is the index.htm link that
   * gets removed with its text.
   */
  private String idx1 = "<a href=\"#Configurationsection\">";
  private String idx2 = "<a href=\"#EmulationPage\">";
  private String idx3 = "<a href=\"#SystemDefaultsPage\">";
  private String idx4 = "<a href=\"#Utilitiestoppage\">";
  private String idx5 = "<A HREF=\"index.htm\">";
  public HelpBean()
  {
  }

  public boolean isApps(String query)
  {
    // pageId is inherited and checked first, so a matching page gives true whatever the query is.
    if (Session.groupLookup(pageId) == 6)
    { return true; }
    else if (Session.groupLookup(query) == 6)
    { return true; }
    else
    { return false; }
  }

  public boolean isUtils(String query)
  {
    if (Session.groupLookup(pageId) == 5)
    { return true; }
    else if (Session.groupLookup(query) == 5)
    { return true; }
    else
    { return false; }
  }

  public boolean isConfig(String query)
  {
    if (Session.groupLookup(pageId) == 2)
    { return true; }
    else if (Session.groupLookup(query) == 2)
    { return true; }
    else
    { return false; }
  }

  public boolean isEmul(String query)
  {
    if (Session.groupLookup(pageId) == 3)
    { return true; }
    else if (Session.groupLookup(query) == 3)
    { return true; }
    else
    { return false; }
  }

  public boolean isDefs(String query)
  {
    if (Session.groupLookup(pageId) == 4)
    { return true; }
    else if (Session.groupLookup(query) == 4)
    { return true; }
    else
    { return false; }
  }

  public boolean isQueue(String query)
  {
    if (Session.groupLookup(pageId) == 1)
    { return true; }
    else if (Session.groupLookup(query) == 1)
    { return true; }
    else
    { return false; }
  }

  public String getHelp()
  {
    return help.toString();
  }

  public void setHelp(String s)
  {
    // Appends rather than replaces, so text accumulates until the next read builds a new buffer.
    help.append(s);
  }

  public int readHelp(String path)
  {
    // With an empty query there is no anchor, and the section starts at offset 0 of the page.
    return readHelp(path, "");
  }

  public int readHelp(String path, String query)
  {
    URL url;
    // Never changed below, so this overload always returns 0; a failure shows only as an empty
    // help buffer.
    int status = 0;
    int c = -1;
    InputStream is = null;

    try
    {
      // The raw query is appended to the path before it is stripped of its anchor.
      url = new URL(path + query);
      is = url.openStream();
      help = new StringBuffer();

      int index = 0;
      int start = 0;
      int offset = 0;
      // name defaults to a sentinel so that it is not found; name1 to name6 stay empty, and
      // indexOf("") returns 0. The section then starts at 0, and the end search begins 6
      // characters in.
      String name = "xyzXYZ";
      String name1 = "";
      String name2 = "";
      String name3 = "";
      String name4 = "";
      String name5 = "";
      String name6 = "";

      // For a query of "p?#Intro" the anchor is "Intro", the heading forms are built around it,
      // and query becomes "p?".
      if ((index = query.indexOf("#")) != -1)
      {
        name = "<h2><b><a name=\"" + query.substring(index + 1) + "\">";
        name1 = "<h2><a name=\"" + query.substring(index + 1) + "\">";
        name2 = "<H2><a name=\"" + query.substring(index + 1) + "\">";
        name3 = "<H2>  <a name=\"" + query.substring(index + 1) + "\">";
        name4 = "<H2> <a name=\"" + query.substring(index + 1) + "\">";
        name5 = "<H2>   <a name=\"" + query.substring(index + 1) + "\">";
        name6 = "<a name=\"" + query.substring(index + 1) + "\">";
        // Used only when the bare anchor form is the one matched: the start is moved back by this
        // many characters.
        offset = 13;
        query = query.substring(0, index);
      }
      else if ((index = query.indexOf(rel2)) != -1)
      {
        name6 = "<a name=\"" + query.substring(index + rel2.length()) + "\">";
        name5 = "<h2><a name=\"" + query.substring(index + rel2.length()) + "\">";
        name4 = "<H2>   <a name=\"" + query.substring(index + rel2.length()) + "\">";
        name3 = "<H2> <a name=\"" + query.substring(index + rel2.length()) + "\">";
        name2 = "<H2>  <a name=\"" + query.substring(index + rel2.length()) + "\">";
        name1 = "<H2><a name=\"" + query.substring(index + rel2.length()) + "\">";
        name = "<H1><a name=\"" + query.substring(index + rel2.length()) + "\">";
        offset = 7;
        query = query.substring(0, index);
      }
      while ((c = is.read()) != -1)
      { help.append((char) c); }
      // When the page contains the JobQueue index link, the anchor search is skipped and the
      // section starts a fixed 120 characters after that link.
      if ((index = help.indexOf("<a href=\"#JobQueue\">")) == -1)
      {
        // The heading forms are tried in turn, and the first one found sets the start.
        if ((index = help.indexOf(name)) == -1)
        {
          if ((index = help.indexOf(name1)) == -1)
          {
            if ((index = help.indexOf(name2)) == -1)
            {
              if ((index = help.indexOf(name3)) == -1)
              {
                if ((index = help.indexOf(name4)) == -1)
                {
                  if ((index = help.indexOf(name5)) == -1)
                  {
                    if ((index = help.indexOf(name6)) == -1)
                    { index = 0; }
                    else
                    { index -= offset; }
                  }
                }
              }
            }
          }
        }
      }
      else
      {
        index += 120;
      }

      start = index;
      // The first end marker found after the start, in this order of priority, ends the section.
      // If none is found, help keeps the whole page.
      if ((index = help.indexOf("<h2><b><a name=\"Config", start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf(idx1, start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf(idx2, start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf(idx3, start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf(idx4, start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf("</BODY", start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }
      else if ((index = help.indexOf("</body", start + name.length())) != -1)
      {
        help = new StringBuffer(help.substring(start, index));
      }

      // Horizontal rules are removed in both upper and lower case.
      help = new StringBuffer(help.toString().replaceAll("<HR>", ""));
      help = new StringBuffer(help.toString().replaceAll("<hr>", ""));

      // Each index.htm link is removed from its opening tag up to and including its closing </A>;
      // an unclosed one stops the loop.
      while ((start = help.indexOf(idx5, 0)) != -1)
      {
        if ((index = help.indexOf("</A>", start)) != -1)
        {
          help.replace(start, index + 4, "");
        }
        else
        {
          break;
        }
      }

      // Each step skips the inserted text; without that, the HREF=" inside jsp would match again
      // and the loop would never end.
      for (index = 0; (index = help.indexOf(href1, index)) != -1; index += jsp.length())
      { help.replace(index, index + href1.length(), jsp); }
      // This loop starts at the -1 left by the last loop, which indexOf treats as 0. The
      // lower-case form cannot match inside the upper-case jsp text.
      for (; (index = help.indexOf(href2, index)) != -1; index += jsp.length())
      { help.replace(index, index + href2.length(), jsp); }

      // With query "p", "?#A" becomes "?p?rel=A", and the index moves past the inserted "?p?rel="
      // before searching again.
      for (index = 0; (index = help.indexOf(rel1, index)) != -1; index = index + query.length() + rel2.length() + 1)
      { help.replace(index, index + rel1.length(), "?" + query + rel2); }
      // Starts from 0 again, because the last loop left -1. Every remaining '#' anywhere in the
      // text becomes "?rel=".
      for (; (index = help.indexOf(rel0, index)) != -1; index += rel2.length())
      { help.replace(index, index + rel0.length(), rel2); }
      // Removes everything from the first "[<A" through the last "</A>]", but only when the last
      // comes after the first.
      if ((start = help.indexOf("[<A")) != -1)
      {
        index = help.lastIndexOf("</A>]");
        if (index > start)
        { help.replace(start, index + 5, ""); }
      }
    }
    catch (java.lang.Exception e)
    {
      // Any failure, including a bad URL or a read error, leaves the help empty, and the method
      // still returns 0.
      help = new StringBuffer("");
    }
    finally
    {
      if (is != null)
      { try { is.close(); } catch (java.io.IOException ex) { } }
    }

    return status;
  }

  /**
   * Unlike readHelp, this keeps the whole page, matches only upper-case HREF=", and returns -1 on
   * failure.
   */
  public int readHelpBasic(String path, String query)
  {
    URL url;
    int status = 0;
    int c = -1;
    InputStream is = null;

    try
    {
      url = new URL(path + query);
      is = url.openStream();
      help = new StringBuffer();

      int index = 0;
      while ((c = is.read()) != -1)
      { help.append((char) c); }

      // index starts at 0. The skip covers jsp2, which itself begins with HREF=" and would
      // otherwise match again.
      for (; (index = help.indexOf(href, index)) != -1; index += jsp2.length())
      { help.replace(index, index + href.length(), jsp2); }

      // With query "p", "?#A" becomes "?p#A", and the step of query length plus 2 moves past the
      // inserted "?p#".
      for (index = 0; (index = help.indexOf(rel, index)) != -1; index = index + query.length() + 2)
      { help.replace(index, index + rel.length(), "?" + query + "#"); }
    }
    catch (java.lang.Exception e)
    {
      help = new StringBuffer("");
      System.out.println("Malformed: " + path);
      status = -1;
      e.printStackTrace();
    }
    finally
    {
      if (is != null)
      { try { is.close(); } catch (java.io.IOException ex) { } }
    }

    return status;
  }
}
