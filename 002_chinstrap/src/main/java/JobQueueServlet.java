/*
 * Renders a print server's job status page as HTML for GET requests, and sends POST requests on to
 * another servlet by redirect. doGet fills a fresh StatusBean, calls makeCookie to decide whether
 * only active jobs are listed, and then writes the page: a header and menu bar, device status,
 * media rolls, finishing state, and one table row per job. The job rows are read back through the
 * JsJobAdvInfo view of that same bean. makeCookie must run before any page text is written,
 * because it adds a cookie header to the response. A job name links to /canprior only for jobs
 * still in play, and only when ValueObject.hasPWpermission() allows it.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import xes.bean.chinstrap.StatusBean;
import xes.rmi.chinstrap.transfer.JsJobAdvInfo;
import xes.rmi.chinstrap.transfer.JsJobInfo;
import xes.rmi.chinstrap.transfer.PmConnectInfo;
import xes.rmi.chinstrap.transfer.Token;
import xes.rmi.chinstrap.transfer.ValueObject;

/**
 * A single instance serves every request, so doGet keeps all of its per-request state in locals
 * rather than in fields.
 */
public class JobQueueServlet extends HttpServlet {

	private static final long serialVersionUID = 7526472295622777712L;

	/**
	 * Prefix for each stderr log line written by doGet.
	 */
	final String CLIENT_NAME = "JOB_QUEUE_SERVLET";

	InitialContext jndiContext = null;

	static final String ls = System.getProperty("line.separator");

	/**
	 * Display labels written into the page; the group from W_SCSI to W_SCANNER replaces the keys
	 * returned by srcPortTypeToStr in the Port column.
	 */
	static final String W_WEBPMT_MAIN_PAGE = "webPMT Main Page";

	static final String W_SESSION_SETUP = "SESSION SETUP";

	static final String W_PRINTER_DEFAULTS = "PRINTER DEFAULTS";

	static final String W_ACCOUNTING = "Accounting";

	static final String W_HELP = "HELP";

	static final String W_ABOUT = "ABOUT";

	static final String W_DEVICE_1 = "Device:";

	static final String W_STATUS_1 = "Status:";

	static final String W_SESSION_OWNER = "Session Owner:";

	static final String W_SHOW_ACTIVE_JOBS = "Show Active Jobs Only";

	static final String W_SHOW_ALL_JOBS = "Show All Jobs";

	static final String W_GET_STATUS = "Get Status";

	static final String W_MEDIA = "Media";

	static final String W_ROLL_1 = "Roll 1";

	static final String W_ROLL_2 = "Roll 2";

	static final String W_ROLL_3 = "Roll 3";

	static final String W_ROLL_4 = "Roll 4";

	static final String W_FINISHING = "Finishing";

	static final String W_TYPE = "Type";

	static final String W_JOB_NAME = "Job Name";

	static final String W_FORMAT2 = "Format";

	static final String W_STATUS = "Status";

	static final String W_SIZE = "Size";

	static final String W_OWNER = "Owner";

	static final String W_JOB_ID = "Job ID";

	static final String W_PRIORITY = "Priority";

	static final String W_PORT = "Port";

	/**
	 * Status labels; the row loop picks one of these from each job's state and substates.
	 */
	static final String W_REMOTE_SUBMITTED = "Submitted";

	static final String W_REMOTE_SUBMITTING = "Submitting";

	static final String W_ACTIVE = "Active";

	static final String W_CANCELING = "Canceling";

	static final String W_MISMATCH_QUEUED = "Mismatch/Queued";

	static final String W_MISMATCH_BLOCKED = "Mismatch/Blocked";

	static final String W_CANCELLED = "Canceled";

	static final String W_COMPLETED = "Completed";

	static final String W_QUEUED = "Queued";

	static final String W_SCSI = "SCSI";

	static final String W_ETHERNET = "Ethernet";

	static final String W_NETWORK = "Network";

	static final String W_SERIAL = "Serial";

	static final String W_PARALLEL = "Parallel";

	static final String W_VPI = "VPI ";

	static final String W_INTERNAL = "Internal";

	static final String W_SCANNER = "Scanner";

	static final String W_UNKNOWN = "unknown";

	/**
	 * Text written into the page's <title> element.
	 */
	static String title = W_WEBPMT_MAIN_PAGE;

	static String name = "JobQueueServlet";

	static String serv = "\"http://localhost:8080/servlet/" + name + "\"";

	// ################# doGet ###################

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// Points at the same object as csStatus once the bean has been filled; no separate fetch
		// is made.
		JsJobAdvInfo jobAdvInfo = null;
		JsJobInfo jobInfo = null;
		Token clientToken = null;
		PmConnectInfo pmConnectInfo = null;
		StatusBean csStatus = new StatusBean();
		// These values belong to this request alone, so they are set up at the start of each
		// request.
		int textColor = 0;
		// 1 when only active jobs are listed, 0 otherwise; makeCookie sets it.
		int activeJobOnlyFlag = 0;
		// Only element 0 is read back: 0x30 for ordinary rows and 0x31 for mismatch rows. It is
		// printed as a char in the /canprior link, and 0x31 also selects the mismatch form of the
		// red status cell.
		byte mismatch[] = new byte[2];
		String statusStr = null;
		String inroll1 = "";
		String inroll2 = "";
		String inroll3 = "";
		String inroll4 = "";
		String userNameStr = null;
		int numJobs = 3;
		boolean queued = false;
		// Prefix for a job name built from the job id; because it is empty, the fallback name is
		// the bare id.
		String jobname = "";
		String jobNameStr = null;
		// Owner shown when no user name is known for a job.
		String username = "*";

		response.setContentType("text/html");
		PrintWriter out = response.getWriter();

		// Getting the Status bean with current value, retried once
		csStatus.setPageId(10); // Job Status
		try {
			System.err.println(CLIENT_NAME + ": getServerStatus()");
			csStatus.isRmi();
			jobAdvInfo = csStatus;
		} catch (Exception e1) {
			try {
				System.err.println(CLIENT_NAME + ": getServerStatus(RETRY)");
				csStatus.isRmi();
				jobAdvInfo = csStatus;
			} catch (Exception e2) {
				System.err.println(CLIENT_NAME + ": " + e2);
				e2.printStackTrace();
				// A second failure ends the request with a ServletException before any page text
				// has been printed.
				throw new ServletException(e2);
			}
		}

		try {
			try {
				// Must come before the first println, since cookies travel as headers and cannot
				// be added once the response body is committed.
				activeJobOnlyFlag = makeCookie(request, response);

				out
						.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"");
				out
						.println("\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
				out
						.println("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
				out.println("<head>");
				out
						.println("<meta name=\"generator\" content=\"Xerox, see www.xerox.com\" />");
				out.println("<title>");
				out.println(title);
				out.println("</title>");
				// The browser reloads this same URL after csStatus.pmtRefresh seconds, repeating
				// the GET with the same query string.
				out.println("<META HTTP-EQUIV=REFRESH CONTENT="
						+ csStatus.pmtRefresh);
				out.println("</head>");

				out
						.println("<BODY BGCOLOR=\"White\"  TEXT=\"Black\" LINK=\"Navy\" VLINK=\"Navy\" ALINK=\"Blue\">\n");

				out
						.println("<TABLE WIDTH=\"770\" CELLSPACING=\"0\" CELLPADDING=\"0\" BORDER=\"0\">\n");
				out.println("<TR>\n");
				out
						.println("<TD><IMG SRC=\"/images/accxes.jpg\" WIDTH=702 HEIGHT=54 ALT=\"\" BORDER=0></TD>\n");
				out
						.println("<TD WIDTH=\"68\" HEIGHT=\"54\" ALIGN=\"CENTER\" VALIGN=\"MIDDLE\" BGCOLOR=\"#6699FF\">&nbsp;</TD>\n");
				out.println("</TR>\n");
				out.println("<TR>\n");
				out
						.println("<TD HEIGHT=\"2\" COLSPAN=\"3\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=1 ALT=\"\" BORDER=\"0\"></TD>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");

				out
						.println("<TABLE WIDTH=\"770\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" BGCOLOR=\"#6699FF\">\n");
				out.println("<TR>\n");
				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><FONT FACE=\"Helvetica\" COLOR=\"White\"><A HREF=\"/session\">"
								+ W_SESSION_SETUP + "</A></FONT></TD>\n");
				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=25 BORDER=0 ALT=\"\"></TD>\n");

				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><FONT FACE=\"Helvetica\" COLOR=\"White\"><A HREF=\"/ssi/xprtutil.htm\">"
								+ W_PRINTER_DEFAULTS + "</A></FONT></TD>\n");
				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=25 ALT=\"\" BORDER=\"0\"></TD>\n");

				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><FONT FACE=\"Helvetica\" COLOR=\"White\"><A HREF=\"/accounts\">"
								+ W_ACCOUNTING + "</A></FONT></TD>\n");
				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=25 ALT=\"\" BORDER=\"0\"></TD>\n");

				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><FONT FACE=\"Helvetica\" COLOR=\"White\"><A HREF=\"/help/main.htm\" target=\"any_window\" \"#Position\">"
								+ W_HELP + "</A></FONT></TD>\n");
				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=25 ALT=\"\" BORDER=\"0\"></TD>\n");

				out
						.println("<TD ROWSPAN=\"2\" ALIGN=\"center\"><FONT FACE=\"Helvetica\" COLOR=\"White\"><A HREF=\"/ssi/xabout.htm\">"
								+ W_ABOUT + "</A></FONT></TD>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");

				out
						.println("<TABLE BGCOLOR=\"#FFFFFF\" WIDTH=\"770\" CELLSPACING=\"0\" CELLPADDING=\"0\" BORDER=\"0\">\n");
				out.println("<TR>\n");
				out
						.println("<TD HEIGHT=\"2\"><IMG SRC=\"/images/white.gif\" WIDTH=2 HEIGHT=1 ALT=\"\" BORDER=\"0\"></TD>\n");
				out.println("</TR>\n");
				out.println("<TR>\n");
				out.println("<TD COLSPAN=\"2\" ALIGN=\"LEFT\">\n");

				/* Form with method get */
				out.println("<FORM ACTION=\"/servlet/JobQueueServlet\" \n");
				out.println("METHOD=\"GET\">\n");
				out.println("<TABLE BORDER=0 CELLSPACING=0 >\n");
				out.println("<TR>\n");
				out
						.println("<TABLE CELLSPACING=1 WIDTH=\"100%\" BGCOLOR=\"#3366CC\" >\n");
				out.println("<TR>\n");
				out.println("<TD VALIGN=TOP>\n");
				out
						.println("<font color=\"#FFFFFF\"><b>Device:</b>&nbsp;</font>\n");
				out.println("<font color=\"#FFFFFF\"><b>\n");
				out.println(csStatus.deviceName + "</b></font>\n");
				out
						.println("&nbsp;&nbsp;&nbsp; <font color=\"#FFFFFF\"><b>Status:</b>&nbsp;</font>\n");
				out.println("<font color=\"#FFFFFF\"><b>\n");
				out.println(csStatus.printerVarStr + "</b></font>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\t\n");
				out.println("<b>&nbsp;&nbsp;&nbsp; Session Owner:</b>\n");
				// The session owner shown is the client's remote address, not a logged-in user.
				out.println(request.getRemoteAddr()
						+ "  &nbsp; &nbsp; &nbsp;\n");

				// The checkbox name flips with the mode. While all jobs are shown it is AJO, and
				// ticking it makes makeCookie store "true". While only active jobs are shown it is
				// SAJ, and ticking it stores "false". Submitting without a tick leaves the
				// cookie's value unchanged.
				if (activeJobOnlyFlag == 0)
				{
					out.println("<INPUT type=\"checkbox\" name=\"AJO\">\n");
					statusStr = W_SHOW_ACTIVE_JOBS;
				} else {
					out.println("<INPUT type=\"checkbox\" name=\"SAJ\">\n");
					statusStr = W_SHOW_ALL_JOBS;
				}
				out.println("<b>" + statusStr + "</b>\n");
				out.println("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n");
				out
						.println("<b><font color=\"#0000ff\"><INPUT TYPE=\"submit\" VALUE=\"   "
								+ W_GET_STATUS + "   \"></font></b>\n");
				out.println("<TABLE WIDTH=100%  BORDER=0 >\n");
				out.println("<TR>\n");
				out.println("<TD>\n");
				out
						.println("<TABLE CELLSPACING=0 WIDTH=\"100%\" BGCOLOR=\"#3366CC\" \n");
				out.println("border=3>\n");
				out.println("<TR>\n");
				out.println("<TD><font color=\"#FFFFFF\"><b>" + W_MEDIA
						+ "</b></font>\n");
				out
						.println("<TABLE CELLSPACING=1 WIDTH=\"100%\" \n");
				out.println("BORDER BGCOLOR=\"#FFFFFF\" >\n");
				// roll descriptions are separated by "!!!!!"
				int end1, end2, end3;
				// Example: for allRolls "A!!!!!B!!!!!C!!!!!D", end1=1, end2=7 and end3=13. That
				// gives Roll 1 = substring(0,1) "A", Roll 2 = substring(6,7) "B", Roll 3 =
				// substring(12,13) "C" and Roll 4 = substring(18) "D".
				end1 = csStatus.allRolls.indexOf("!!!!!");
				end2 = csStatus.allRolls.indexOf("!!!!!", end1 + 5);
				end3 = csStatus.allRolls.indexOf("!!!!!", end2 + 5);

				out.println("<TR>\n");
				out.println("<TD WIDTH=\"35%\">Roll 1:</TD>\n");
				out.println("<TD>" + csStatus.allRolls.substring(0, end1)
						+ "</TD>\n");
				out.println("</TR>\n");

				// There is no fallthrough, so each case repeats the rows of the smaller counts;
				// any count other than 2, 3 or 4 prints Roll 1 only.
				switch (csStatus.numIOTRolls) {
				case 2:
					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 2: </TD>\n");
					out.println("<TD>"
							+ csStatus.allRolls.substring(end1 + 5, end2)
							+ "</TD>\n");
					out.println("</TR>\n");
					break;
				case 3:
					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 2: </TD>\n");
					out.println("<TD>"
							+ csStatus.allRolls.substring(end1 + 5, end2)
							+ "</TD>\n");
					out.println("</TR>\n");

					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 3: </TD>\n");
					out.println("<TD>"
							+ csStatus.allRolls.substring(end2 + 5, end3)
							+ "</TD>\n");
					out.println("</TR>\n");
					break;
					
				case 4:
					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 2: </TD>\n");
					out.println("<TD>"
							+ csStatus.allRolls.substring(end1 + 5, end2)
							+ "</TD>\n");
					out.println("</TR>\n");
					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 3: </TD>\n");
					out.println("<TD>"
							+ csStatus.allRolls.substring(end2 + 5, end3)
							+ "</TD>\n");
					out.println("</TR>\n");
					out.println("<TR>\n");
					out.println("<TD WIDTH=\"35%\">Roll 4: </TD>\n");
					// The last roll has no closing separator, so it runs to the end of allRolls.
					out.println("<TD>"
							+ csStatus.allRolls.substring(end3 + 5)
							+ "</TD>\n");
					out.println("</TR>\n");
					break;
				}

				out.println("</TABLE>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");
				out.println("</TD>\n");
				out.println("<TD>\n");
				out
						.println("<TABLE CELLSPACING=0 WIDTH=100% BGCOLOR=\"#3366CC\"\n");
				out.println("border=3 >\n");
				out.println("<TR>\n");
				out.println("<TD><font color=\"#FFFFFF\"><b>" + W_FINISHING
						+ "</b></font>\n");
				out
						.println("<TABLE CELLSPACING=1 WIDTH=\"100%\" \n");
				out.println("BORDER BGCOLOR=\"#FFFFFF\" >\n");
				out.println("<TR>\n");
				out.println("<TD WIDTH=\"35%\">Type:</TD>\n");
				out.println("<TD>" + csStatus.finType + "</TD>\n");
				out.println("</TR>\n");
				out.println("<TR>\n");
				out.println("<TD WIDTH=\"35%c\">Status:</TD>\n");
				// A finishing error shows the state in bold red instead of plain text.
				if (csStatus.finError) {
					out.println("<TD><font color=\"#FF0000\"><b>"
							+ csStatus.finState + "</b></font>\n");
				} else {
					out.println("<TD>" + csStatus.finState + "</TD>\n");
				}
				out.println("</TR>\n");
				out.println("<TR>\n");
				out.println("<TD WIDTH=\"35%\"> &nbsp; </TD>\n");
				out.println("<TD> &nbsp; </TD>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");
				out.println("</TD>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");
				out
						.println("<TABLE CELLSPACING=1 WIDTH=\"100%\" BGCOLOR=\"#3366CC\" border=1>\n");
				out.println("<CAPTION></CAPTION>\n");
				out.println("<TR>\n");
				out.println("<TD BGCOLOR=\"#3366CC\">\n");
				out
						.println("<TABLE CELLSPACING=1 WIDTH=\"100%\" BGCOLOR=\"#FFFFFF\"\n");
				out.println("BORDER >\n");
				out.println("<TR BGCOLOR=\"#3366CC\">\n");
				out
						.println("<TH><TT><font color=\"#FFFFFF\">"
								+ W_JOB_NAME + "</font></TT></TH>\n");
				out
						.println("<TH><TT><font color=\"#FFFFFF\">"
								+ W_FORMAT2 + "</font></TT></TH>\n");
				out
						.println("<TH><TT><font color=\"#FFFFFF\">"
								+ W_STATUS + "</font></TT></TH>\n");
				out.println("<TH><TT><font color=\"#FFFFFF\">"
						+ W_SIZE + "</font></TT></TH>\n");
				out.println("<TH><TT><font color=\"#FFFFFF\">"
						+ W_OWNER + "</font></TT></TH>\n");
				out.println("<TH><TT><font color=\"#FFFFFF\">"
						+ W_JOB_ID + "</font></TT></TH>\n");
				out.println("<TH><TT><font color=\"#FFFFFF\">"
						+ W_PRIORITY + "</font></TT></TH>\n");
				out.println("<TH><TT><font color=\"#FFFFFF\">"
						+ W_PORT + "</font></TT></TH>\n");
				out.println("</TR>\n");

				// Every per-row flag is reset at the top of each pass, so no colour, queued mark
				// or mismatch value carries over from the previous job.
				for (int i = 0; i < jobAdvInfo.getNumJobs(); i++) {
					queued = false;
					textColor = 0;
					mismatch[0] = 0x30;
					mismatch[1] = 0x00;
					boolean newest = false;

					if (newest) {
						jobInfo = jobAdvInfo.getJobInfo(numJobs - i - 1);
						clientToken = jobAdvInfo.getClientInfo(numJobs - i - 1);
					} else {
						// Job info and client token are taken at the same index, so each row pairs
						// a job with its own submitting client.
						jobInfo = jobAdvInfo.getJobInfo(i);
						clientToken = jobAdvInfo.getClientInfo(i);
					}

					// Active, mismatch and cancelling jobs are always listed. Active and mismatch
					// jobs count as queued, so they get the /canprior link, and mismatch and
					// cancelling jobs are coloured red.
					if (jobInfo.state == csStatus.JS_VO_STATE_ACTIVE) {
						if (jobInfo.tailState == csStatus.JS_VO_TS_SUBMITTED) {
							statusStr = W_REMOTE_SUBMITTED;
						} else if (jobInfo.headState == csStatus.JS_VO_HS_SUBMITTING) {
							statusStr = W_REMOTE_SUBMITTING;
						} else {
							statusStr = W_ACTIVE;
						}
						queued = true;
					} else if (jobInfo.state == csStatus.JS_VO_STATE_MM_QUEUED
							|| jobInfo.state == csStatus.JS_VO_STATE_MM_BLOCKED) {
						if (jobInfo.state == csStatus.JS_VO_STATE_MM_QUEUED) {
							statusStr = W_MISMATCH_QUEUED;
						} else {
							statusStr = W_MISMATCH_BLOCKED;
						}
						queued = true;
						textColor = 1;
						mismatch[0] = (byte) 0x31;

					} else if (jobInfo.state == csStatus.JS_VO_STATE_CANCELLING) {
						statusStr = W_CANCELING;
						textColor = 1;

					} else {
						// In active-only mode the row is skipped before anything is printed for
						// it, so cancelled, completed and plain queued jobs vanish from the table.
						if (activeJobOnlyFlag == 1) {
							continue;
						}

						if (jobInfo.state == csStatus.JS_VO_STATE_CANCELLED) {
							statusStr = W_CANCELLED;
							textColor = 1;
						} else if (jobInfo.state == csStatus.JS_VO_STATE_COMPLETE) {
							statusStr = W_COMPLETED;
							textColor = 2;

						}

						else {
							// Any state not matched above is shown as Queued and treated as still
							// in play.
							statusStr = W_QUEUED;
							queued = true;
						}

					}

					// Connection details are used only when the client token carries a payload of
					// the connect-token type; otherwise pmConnectInfo stays null for the rest of
					// the row.
					if ((clientToken.pToken != null)
							&& (clientToken.type == csStatus.PM_CONNECT_TOKEN)) {

						pmConnectInfo = (PmConnectInfo) clientToken.pToken;

					} else {

						pmConnectInfo = null;

					}

					// Names come from the connect token only for Ethernet jobs whose token has a
					// user name. The job name field there may still be null, which the fallback
					// below handles.
					if ((jobInfo.sourcePortType == csStatus.HIM_PMTYPE_ETHERNET)
							&& (pmConnectInfo != null)
							&& (pmConnectInfo.pField[csStatus.PM_USERNAME_IDX] != null)) {

						userNameStr = pmConnectInfo.pField[csStatus.PM_USERNAME_IDX];
						jobNameStr = pmConnectInfo.pField[csStatus.PM_JOBNAME_IDX];
						// Spaces become underscores in both names; the link and the displayed
						// cells both use the replaced text.
						if (jobNameStr != null) jobNameStr = jobNameStr.replace(' ', '_');
						userNameStr = userNameStr.replace(' ', '_');
					}

					else {
						userNameStr = jobInfo.ownerName;
						jobNameStr = jobInfo.jobName;
						if (jobNameStr != null) jobNameStr = jobNameStr.replace(' ', '_');
						if (userNameStr != null) userNameStr = userNameStr.replace(' ', '_');
					}

					// Example: a job with id 42 and a null or empty name is shown as "42", since
					// jobname is empty.
					if ((jobNameStr == null) || (jobNameStr.length() == 0)
							|| (jobNameStr.equalsIgnoreCase(""))) {
						jobNameStr = jobname + jobInfo.jobId;
					}

					// job names are cut to at most 120 characters
					int ssl = 0;
					// Example: a 150-character name puts its first 120 characters into temp, which
					// only the link's jobName parameter uses; the cell still shows all 150.
					if (jobNameStr.length() >= 120)
						ssl = 120;
					else
						ssl = jobNameStr.length();
					String temp = new String(jobNameStr).substring(0, ssl);
					if ((userNameStr == null) || (userNameStr.length() == 0)
							|| (userNameStr.equalsIgnoreCase(""))) {
						userNameStr = username;
					}
					
					/*
					 * Now print the line
					 */

					out.println("<tr>\n");

					// The link passes the truncated URL-encoded name, job id, owner, priority,
					// status label and the mismatch character ('0' or '1') as query parameters.
					if (queued && ValueObject.hasPWpermission()) {
						out.println("<td align=\"left\"><tt>\n");
						out.println("<A HREF=\"/canprior?jobName=");
						out.println(URLEncoder.encode(temp, "UTF-8"));
						out.println("&jobID=");
						out.println(jobInfo.jobId);
						out.println("&owner=");
						out.println(ValueObject.escapeHTML(userNameStr));
						out.println("&priority=");
						out.println(jobInfo.priority);
						out.println("&status=");
						out.println(statusStr);
						out.println("&mismatch=");
						out.println((char) mismatch[0] + "\">\n");
						out.println(ValueObject.escapeHTML(jobNameStr) + "</A></tt></td>\n");

					} else {
						out.println("<td align=\"left\"><tt>" + ValueObject.escapeHTML(jobNameStr));
						out.println("</tt></td>\n");
					}

					out.println("<td align=\"left\"><tt>");
					out.println(jobInfo.emulation + "</tt></td>\n");

					// textColor 1 gives red and 2 gives blue. A red row with the mismatch value
					// 0x31 also gets a link to /canprior carrying only the job id and
					// message_only=yes.
					if (textColor == 1) {
						if (mismatch[0] == 0x31) {
							out.println("<td align=\"left\"><tt>");
							out.println("<font color=\"#FF0000\">" + statusStr
									+ "\n");
							out.println("<A HREF=\"/canprior?jobID=");
							out.println(jobInfo.jobId);
							out.println("&message_only=yes\">\n");
							out.println("<IMG SRC=\"/images/check.gif\"</A>");
							out.println("</font></tt></td>\n");
						} else {
							out.println("<td align=\"left\">");
							out.println("<tt><font color=\"#FF0000\">");
							out.println(statusStr + "</font></tt></td>\n");
						}
					} else if (textColor == 2) {
						out.println("<td align=\"left\"><tt>");
						out.println("<font color=\"#0000FF\">");
						out.println(statusStr + "</font>");
						out.println("</tt></td>\n");
					}

					// Plain rows (textColor 0) are handled here, after the red and blue branches,
					// so exactly one status cell is written per row.
					if (textColor == 0) {
						out.println("<td align=\"left\"><tt>");
						out.println(statusStr + "</tt></td>\n");
					}

					out.println("<td align=\"right\"><tt>");
					out.println(jobInfo.jobSize + "</tt></td>\n");
					out.println("<td align=\"left\"><tt>");
					out.println(ValueObject.escapeHTML(userNameStr) + "</tt></td>\n");
					out.println("<td align=\"right\"><tt>");
					out.println(jobInfo.jobId + "</tt></td>\n");
					out.println("<td align=\"right\"><tt>");
					out.println(jobInfo.priority + "</tt></td>\n");
					String pmStr = null;
					out.println("<td align=\"left\"><tt>");
					// The host address reaches srcPortTypeToStr only when a connect token was
					// found; otherwise it receives null.
					if (pmConnectInfo != null)
						pmStr = pmConnectInfo.pField[csStatus.PM_HOSTADDRESS_IDX];
					String s = csStatus.srcPortTypeToStr(jobInfo.sourcePortType,
							pmStr);
					// srcPortTypeToStr returns a key string that is matched case-insensitively to
					// a label; any key not listed prints as "unknown".
					if (s.equalsIgnoreCase("W_SCSI")) {
						s = W_SCSI;
					} else if (s.equalsIgnoreCase("W_ETHERNET")) {
						s = W_ETHERNET;
					} else if (s.equalsIgnoreCase("W_NETWORK")) {
						s = W_NETWORK;
					} else if (s.equalsIgnoreCase("W_SERIAL")) {
						s = W_SERIAL;
					} else if (s.equalsIgnoreCase("W_PARALLEL")) {
						s = W_PARALLEL;
					} else if (s.equalsIgnoreCase("W_VPI")) {
						s = W_VPI;
					} else if (s.equalsIgnoreCase("W_INTERNAL")) {
						s = W_INTERNAL;
					} else if (s.equalsIgnoreCase("W_SCANNER")) {
						s = W_SCANNER;
					} else {
						s = W_UNKNOWN;
					}

					out.println(s + "</tt></td>\n");
					out.println("</tr>\n");
					
					
				} // end for-loop

				out.println("</TABLE>\n");
				out.println("</TABLE>\n");
				out.println("</TABLE>\n");
				out.println("</FORM>\n");
				out.println("</TD>\n");
				out.println("</TR>\n");
				out.println("<TR>\n");
				out.println("<TD COLSPAN=\"2\" ALIGN=\"LEFT\">");
				out.println("<IMG SRC=\"/images/docco.gif\" BORDER=0 ALT=\"\">");
				out.println("</TD>\n");
				out.println("</TR>\n");
				out.println("</TABLE>\n");
				out.println("</BODY>\n");
				out.println("</HTML>\n");

			} catch (Exception e) {
				// On an exception mid-page, the message is appended after whatever HTML was
				// already written, and the stack trace goes to stderr.
				out.println("Caught Exception!!!");
				e.printStackTrace();
			}
		} catch (Throwable e) {
			throw (e);
		}

		// These closing tags are written after both the finished page and the exception message.
		out.println("</form>");
		out.println("</body>");
		out.println("</html>");
		out.close();
	}

	// ################ end of doGet ###################

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		// A relative redirect target is resolved against the request's path, so POSTs land on the
		// servlet beside this one.
		response.sendRedirect("AMTServletClient");
		response.getWriter().close();
	}


	int getIOTnumRolls() {
		return 3;
	}

	/**
	 * Reads the active-only choice from the request, stores it in the ActiveJobsCookie on the
	 * response, and returns 1 for active-only or 0 for all jobs.
	 */
	int makeCookie(HttpServletRequest request, HttpServletResponse response) {
		String[] ajo = request.getParameterValues("AJO");
		String[] saj = request.getParameterValues("SAJ");
		String cookieValue = null;
		Cookie[] cookies = request.getCookies();

		Cookie cookie = null;

		// see if cookie exists
		for (int i = 0; (cookies != null) && (i < cookies.length); i++) {
			if (cookies[i].getName().equals("ActiveJobsCookie")) {
				cookie = cookies[i];
			}
		}

		// Precedence runs AJO=on, then SAJ=on, then the stored cookie, then all jobs. Example:
		// with no parameters and a stored "true", the value stays "true"; with SAJ=on it becomes
		// "false" whatever the cookie held.
		if ((ajo != null) && ajo[0].equals("on"))
			cookieValue = "true";
		else if ((saj != null) && saj[0].equals("on"))
			cookieValue = "false";
		else if ((cookie != null) && "true".equals(cookie.getValue()))
			cookieValue = "true";
		else
			cookieValue = "false";

		// A new cookie is created only when the request carried none; either way it is added to
		// the response.
		if (cookie == null) {
			cookie = new Cookie("ActiveJobsCookie", cookieValue);

		} else {

			cookie.setValue(cookieValue);
		}
		response.addCookie(cookie);

		// Only the exact value "true" maps to 1, so a missing or unrecognised choice lists all
		// jobs.
		return cookieValue.equals("true") ? 1 : 0;

	}
	
}
