/*
 * Reports JVM free and total heap in KB, either printed to standard error or returned as a string
 * once every so many calls.
 */
package xes.rmi.chinstrap.transfer;

public class Memory 
{
  public static void main( String[] args )
  {
    Memory memory = new Memory("");
    memory.showMem();
  }

  private long free = 0;
  private long total = 0;
  private Runtime rt = null;
  private StringBuffer sb = null;
  private String title = "";
  private int counter = 0;

  public Memory()
  {
    this("");
  }
  public Memory(String name)
  {
  	if(name!=null)
  	  title = name;
  	rt = Runtime.getRuntime();
  }
  public void showMem()
  {
    showMem(true);
  }
  public void showMem(boolean gc)
  {
    System.err.println(System.getProperty("line.separator"));
    total = rt.totalMemory();
    free = rt.freeMemory();
    // Requests finalization and GC when total is at least four times free, for example 64MB total
    // with 16MB free; the figures printed are the ones read before that request.
    if(gc && ((double)total/free >= 4))
    {
      System.err.println("*** Requesting GC ***");
      rt.runFinalization();
      rt.gc();
    }
    sb = new StringBuffer(title+" Free  memory : ");
    sb.append(free/1024).append("KB");
    System.err.println(sb.toString());
    sb = new StringBuffer(title+" Total memory : ");
    sb.append(total/1024).append("KB");
    System.err.println(sb.toString());
    System.err.println(System.getProperty("line.separator"));
  }
  public String getMemStr(int count, String title)
  {
    // Returns null for the first count calls, reports on the next call, then starts over: with
    // count 3, calls one to three give null and the fourth reports.
    if(counter++ < count) return null;
    counter = 0;
    total = rt.totalMemory();
    free = rt.freeMemory();
    sb = new StringBuffer(title+"Free:");
    sb.append(free/1024).append("KB");
    sb.append("/Total:").append(total/1024).append("KB");
    return sb.toString();
  }
  public long getFreeMemory()
  {
    return rt.freeMemory();
  }
}
