package xes.ejb.act.pmt;

import java.io.InputStream;
import java.util.Vector;

import xes.act.jcl.FinessConfigInteractor;
import xes.act.jcl.FinessMediaInteractor;
import xes.act.jcl.FinessQueueInteractor;
import xes.act.jcl.FinessStatusInteractor;
import xes.act.jcl.PrinterStatusEntry;
import xes.act.jcl.PrinterStatusEvent;
import xes.act.jcl.PrinterStatusListener;
import xes.act.jcl.SendRawFileInteractor;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;
import xes.javalib.error.AppException;

/**
 *
 * The PrinterStatus class gathers and returns status information from a
 * given printer on the network, or sends a print job to it, via a given
 * connection.
 */
public class PrinterStatus
{
	private static final String SOURCE_CODE_VERSION =
									"$Revision: 1.5 $";

	/**
	 * Held per instance; each status request resets it. Its range is 0 to 4.
	 */
	private                  int nRolls = 0;

	private 		Vector queueEntries = null;
	private         Vector mediaEntries = null;
	private     Connection connection = null;
	private PrinterStatusListener listener = null;

    /** Default constructor
    *
    * @param c A Connection object
    */
	public PrinterStatus(Connection c)
	{
		this.connection = c;
	}

  /** Run status request, or send the print job if one is given.
    *
    * @param is an input stream containing the print job
    * (null for a status request).
    * @param header an input stream containing the PDL
    * header (if any).
    * @param footer an input stream containing the PDL
    * footer (if any).
    */
	public PrinterStatusEvent run(InputStream is, InputStream header,
										   InputStream footer)
	{
		FinessConfigInteractor  configInteractor =
									new FinessConfigInteractor();

		FinessStatusInteractor statusInteractor =
									new FinessStatusInteractor();

		FinessQueueInteractor   queueInteractor =
									new FinessQueueInteractor();

		FinessMediaInteractor   mediaInteractor =
									new FinessMediaInteractor();

		return ( printerStatus(configInteractor, statusInteractor,
				queueInteractor, mediaInteractor, is, header, footer) );
	}

	/** Run status request, or send the print jobs if any are given.
    *
    * @param is input streams containing the print jobs
    * (null for a status request).
    * @param header an input stream containing the PDL
    * header (if any).
    * @param footer an input stream containing the PDL
    * footer (if any).
    */
	public PrinterStatusEvent run(InputStream[] is, InputStream header,
										   InputStream footer)
	{
		FinessConfigInteractor  configInteractor =
									new FinessConfigInteractor();

		FinessStatusInteractor statusInteractor =
									new FinessStatusInteractor();

		FinessQueueInteractor   queueInteractor =
									new FinessQueueInteractor();

		FinessMediaInteractor   mediaInteractor =
									new FinessMediaInteractor();

		return ( printerStatus(configInteractor, statusInteractor,
				queueInteractor, mediaInteractor, is, header, footer) );
	}

	/**
	*
	* This is the Status function for network Finesse printers.
	*
	*/
	private PrinterStatusEvent printerStatus(
						FinessConfigInteractor  configInteractor,
						FinessStatusInteractor statusInteractor,
						FinessQueueInteractor    queueInteractor,
						FinessMediaInteractor    mediaInteractor,
						InputStream               is,
						InputStream           header,
						InputStream           footer)
	{
		Vector                   queueEntries = null;
		Vector                   mediaEntries = null;
		PrinterStatusEntry printerStatusEntry = null;
		PrinterStatusEvent                pse = null;

		try // to do everything with the printer
		{
			openConnection(this.connection);

			// A null stream means a status request. When a job is sent instead, the event holds
			// null queue, media and status entries with result code 0.
			if (is == null)
			{
				configInteractor.updateConfig(this.connection);

				queueEntries = new Vector();
				queueInteractor.updateQueue(this.connection,
										    queueEntries);

				// Counts the rolls present in slots 1 to 4 to size the media request. For example,
				// rolls in slots 1 and 3 give nRolls = 2 and a media vector of capacity 2.
				nRolls = 0;
				if (FinessConfigInteractor.hasRoll(1)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(2)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(3)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(4)) {
					nRolls++;
				}

				mediaEntries = new Vector(nRolls);
				mediaInteractor.updateMedia(this.connection,
									nRolls, mediaEntries);

				printerStatusEntry = new PrinterStatusEntry();
				statusInteractor.updateStatus(
									this.connection,
								    printerStatusEntry);
			}
			else // send print job
			{
				SendRawFileInteractor.sendFile (this.connection,
							 				    is, header, footer);
			}

			// Built before the close, so a ConnectionException from closeConnection replaces this
			// success event with code -1.
			pse = new PrinterStatusEvent (this,
									      queueEntries,
									      mediaEntries,
									      printerStatusEntry,
									      0);

			// A ConnectionException from open, any interactor or this close yields code -1 after a
			// best-effort close.
			closeConnection(this.connection);

		}
		catch (ConnectionException ce)
		{
			try
			{
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// connection error
			pse = new PrinterStatusEvent(this, -1);
		}
		catch (AppException ae)
		{
			// Processing errors give code -2. A close is still attempted, and its failure is
			// ignored so the -2 is kept.
			try
			{
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// processing error
			pse = new PrinterStatusEvent(this, -2);
		}
		catch (Exception ue)
		{
			// Any other exception gives -5 after a best-effort close.
			try
			{
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// unknown error
			pse = new PrinterStatusEvent(this, -5);
		}
		// Never null; the result code is one of 0, -1, -2 or -5.
		return pse;
	}

	/**
	*
	* This is the Status function for network Finesse printers,
	* sending several print jobs.
	*
	*/
	private PrinterStatusEvent printerStatus(
						FinessConfigInteractor  configInteractor,
						FinessStatusInteractor statusInteractor,
						FinessQueueInteractor    queueInteractor,
						FinessMediaInteractor    mediaInteractor,
						InputStream[]             is,
						InputStream           header,
						InputStream           footer)
	{
		Vector                   queueEntries = null;
		Vector                   mediaEntries = null;
		PrinterStatusEntry printerStatusEntry = null;
		PrinterStatusEvent                pse = null;

		try // to do everything with the printer
		{
			openConnection(this.connection);

			if (is == null)
			{
				configInteractor.updateConfig(this.connection);

				queueEntries = new Vector();
				queueInteractor.updateQueue(this.connection,
										    queueEntries);

				nRolls = 0;
				if (FinessConfigInteractor.hasRoll(1)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(2)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(3)) {
					nRolls++;
				}

				if (FinessConfigInteractor.hasRoll(4)) {
					nRolls++;
				}

				mediaEntries = new Vector(nRolls);
				mediaInteractor.updateMedia(this.connection,
									nRolls, mediaEntries);

				printerStatusEntry = new PrinterStatusEntry();
				statusInteractor.updateStatus(
									this.connection,
								    printerStatusEntry);
			}
			else // send print jobs
			{
				// Sends all the given jobs over the one open connection.
				SendRawFileInteractor.sendFile (this.connection,
							 				    is, header, footer);
			}

			pse = new PrinterStatusEvent (this,
									      queueEntries,
									      mediaEntries,
									      printerStatusEntry,
									      0);

			closeConnection(this.connection);

		}
		catch (ConnectionException ce)
		{
			// Same result codes as the single-stream version; this one also prints the stack trace
			// for each failure.
			ce.printStackTrace();
			try
			{
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// connection error
			pse = new PrinterStatusEvent(this, -1);
		}
		catch (AppException ae)
		{
			try
			{
				ae.printStackTrace();
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// processing error
			pse = new PrinterStatusEvent(this, -2);
		}
		catch (Exception ue)
		{
			try
			{
				ue.printStackTrace();
				closeConnection(this.connection);
			}
			catch (ConnectionException ce2) { }
			// unknown error
			pse = new PrinterStatusEvent(this, -5);
		}
		return pse;
	}

	public void openConnection(Connection c) throws ConnectionException
	{
									// A null connection throws NullPointerException here, which
									// printerStatus reports as code -5.
									c.open();
	}

	public void closeConnection(Connection c) throws ConnectionException
	{
				// Guards only the close; openConnection has no null check.
				if (c != null)  // could get nullpointer
									c.close();
	}
}
