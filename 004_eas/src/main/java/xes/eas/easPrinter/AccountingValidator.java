/*
 * Runs a JBA accounting check for one printer on a single-worker thread pool and reports the
 * outcome through a shared listener. getJbaAccounting clears the cancel flag and queues a task
 * that may first sleep, then calls execute, which queries the printer over HTTP and maps the
 * answer to a status code or an exception. The pool, listener and cancel flag are static, so all
 * instances share them. setThreadPoolListener must be called first, or execute reports nothing.
 */
package xes.eas.easPrinter;

import xes.eas.easHttp.HttpJbaException;
import xes.eas.easHttp.JbaHttp;
import xes.javalib.thread.ThreadPool;
import xes.javalib.thread.ThreadPoolListener;
import xes.javalib.window.event.CancelEvent;
import xes.javalib.window.event.CancelListener;

/**
 * Checks JBA accounting of a printer in a separate thread.
 */
public class AccountingValidator implements CancelListener {

	/* Status values */
	public static final long ACCTG_UNKNOWN = 1L;
	public static final long ACCTG_VALID = 2L;
	public static final long ACCTG_INVALID = 3L;
	/**
	 * ACTION_CANCELLED wins whenever the cancel flag is set when the check finishes, even if the
	 * HTTP query succeeded.
	 */
	public static final long ACTION_CANCELLED = 4L;
	
	protected static ThreadPool pool = null;
	protected static ThreadPoolListener poolListener = null;

	/**
	 * Volatile so that a cancel set on another thread is seen by the worker thread in execute.
	 */
	private static volatile boolean cancelled = false;
	/**
	 * Constructor.
	 */
	public AccountingValidator() {
		pool = new ThreadPool(1);
	}
	
	/**
	 * Determine if the threadpool is busy.
	 */
	protected boolean isActive() {
		return !pool.getIdleWorkers().isFull();
	}
	
	public void cancel(CancelEvent e)
	{
		cancelled = true;
	}

	/**
	 * Set the thread pool listener.
	 */
	protected void setThreadPoolListener(ThreadPoolListener threadPoolListener) {
        poolListener = threadPoolListener;
    }	
	
	protected void getJbaAccounting(String name, String ipAddress, int port, long delay) throws Exception {
		
		// Cleared before queuing so that a cancel from an earlier check does not mark this one
		// cancelled.
		cancelled = false;
		final Runnable runnable = makeRunnable(name, ipAddress, port, delay) ;
		pool.execute(runnable);
	}
	
	private Runnable makeRunnable(final String name, final String ipAddress, final int port,final long firstDelay) {
		
		 
        return new Runnable() {
            public void run() {
            	
            	try {
            		// A zero or negative delay skips the sleep. An interrupted sleep is ignored,
            		// and the check still runs.
            		if (firstDelay > 0) {
            			Thread.sleep(firstDelay);
            		}
				}
            	catch (Exception x) {
            	}
            	
               execute(name, ipAddress, port);
            }
            public String toString() {return name;}
       };
	}

	/**
	 * Synchronized on the class, so checks run one at a time even when called directly rather than
	 * through the pool.
	 */
	public static synchronized void execute(String name, String ipAddress, int port) {
				
		try{
				JbaHttp jbaHttp = new JbaHttp(ipAddress, port);
				boolean jbaAcctg = jbaHttp.isJbaAccounting();

				if (poolListener != null) {
					if (cancelled) {
						poolListener.exit(name, AccountingValidator.ACTION_CANCELLED); 
					}
					else if (jbaAcctg){  
						poolListener.exit(name, ACCTG_VALID); 
					}
					else {
						poolListener.exit(name, ACCTG_INVALID); 
					}
				}
			}
			catch(Exception x)
			{
				if (poolListener == null) {
					return;
				}
				try {
					if (cancelled) {
						poolListener.exit(name, AccountingValidator.ACTION_CANCELLED); 
					}
					else if (x instanceof HttpJbaException)  {
						poolListener.exit(name, ACCTG_UNKNOWN); 
					}
					else {
						poolListener.exit(name, x); 
					}
				}
				catch (Exception eInternal) {
					poolListener.exit(name, eInternal); 
				}
			}
		}
    }
