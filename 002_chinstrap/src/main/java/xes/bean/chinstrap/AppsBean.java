/*
 * Extends the ChinstrapApps transfer object with the operations behind the application settings.
 * It builds the finisher file ia.fin from the finGFI program list and registers it with MenuMap,
 * and it writes smb.conf with one share section per hot folder. It also relays calls to three
 * EJBs, each reached through the inherited getEjb with a name and a home class resolved during
 * class initialization. ChinstrapApps loads or stores the settings, Upload takes stamp uploads,
 * and Hot starts, stops and queries the hot folder monitor. Only writeConfFile throws; the other
 * methods print failures or report them through return codes.
 */
package xes.bean.chinstrap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import xes.act.ticket.MenuMap;
import xes.bean.chinstrap.model.action.form.DstCtActionForm;
import xes.ejb.act.docset.Hot;
import xes.ejb.act.docset.HotHome;
import xes.ejb.act.docset.Upload;
import xes.ejb.act.docset.UploadHome;
import xes.ejb.chinstrap.ChinstrapAppsHome;
import xes.javalib.persistence.TaggedKeyword;
import xes.rmi.chinstrap.transfer.ChinstrapApps;
import xes.rmi.chinstrap.transfer.GFI;
import xes.rmi.chinstrap.transfer.Memory;
import xes.rmi.chinstrap.transfer.RmiConst;

public class AppsBean extends ChinstrapApps implements Serializable
{
	private static final String HotUrl = "upload/Hot";
   /**
    * The cache field is declared below without an initializer, so the value stored here during
    * class initialization stays; a missing class makes classForName throw NoClassDefFoundError,
    * which fails class initialization.
    */
   private static final Class HotEjb = (AppsBean.hotHomeClass == null ) ? (AppsBean.hotHomeClass = classForName("xes.ejb.act.docset.HotHome")) : AppsBean.hotHomeClass;

   private static final String Url = "chinstrap/Apps";
   private static final Class Ejb = (AppsBean.chinstrapAppsHomeClass == null ) ? (AppsBean.chinstrapAppsHomeClass = classForName("xes.ejb.chinstrap.ChinstrapAppsHome")) : AppsBean.chinstrapAppsHomeClass;

	private static final String UploadUrl = "upload/Upload";
   private static final Class UploadEjb = (AppsBean.uploadHomeClass == null ) ? (AppsBean.uploadHomeClass = classForName("xes.ejb.act.docset.UploadHome")) : AppsBean.uploadHomeClass;

	private static final long serialVersionUID = 7526472295622777712L;

	public TaggedKeyword createFinTk()
	{
		TaggedKeyword tk = new TaggedKeyword();

		try
		{
			// Create the FIN file.
			tk.createSection("Finisher");
			tk.selectSection("Finisher");
			tk.setText("Model", getFinModel());
			tk.setText("Version", getFinVer());
			tk.setInteger("Bin", 1);
			// Programs counts the BYPASS entry plus one per GFI. With two GFIs named A and B this
			// gives Programs 3, Program1 BYPASS, Program2 A and Program3 B, and later the sections
			// BYPASS, A and B. If finGFI is null, size() throws here and the catch returns the
			// keyword set filled so far.
			tk.setInteger("Programs", finGFI.size()+1);

			// Bypass.
			tk.setText("Program"+1, "BYPASS");

			// All formats.
			for(int k = 0; (finGFI != null) && (k < finGFI.size()); k++)
			{
				GFI prog = (GFI)finGFI.get(k);
				tk.setText("Program"+(k+2), prog.getName());
			}

			tk.createSection("BYPASS");
			tk.selectSection("BYPASS");
			tk.setText("Accordion", "NONE");
			tk.setText("Cross", "NONE");
			tk.setInteger("Width", 0);
			tk.setInteger("Length", 0);
			tk.setInteger("Margin", 0);
			tk.setText("Punch", "NONE");
			tk.setText("Tab", "NONE");
			tk.setInteger("TitleBlock", 4);

			// All formats.
			for(int k = 0; (finGFI != null) && (k < finGFI.size()); k++)
			{
				GFI prog = (GFI)finGFI.get(k);
				tk.createSection(prog.getName());
				tk.selectSection(prog.getName());
				tk.setText("Accordion", prog.getFanFoldStyle());
				tk.setText("Cross", prog.getCrossFoldStyle());
				tk.setInteger("Width", prog.getFanSize());
				tk.setInteger("Length", prog.getMaxLength());
				tk.setInteger("Margin", prog.getMargin());
				tk.setText("Punch", prog.getPunchStyle());
				tk.setText("Tab", prog.getTabStyle());
				tk.setInteger("TitleBlock", prog.getTitleBlock());
			}
		}
		// Die!
		catch(Exception e) { System.out.println(e.toString()); }

		return(tk);
	}

	public void folderSetup()
	{
		// A nonzero getFinPresent regenerates and saves ia.fin before registering it; otherwise an
		// existing file is registered as is and a missing one is skipped.
		File fin = new File("/home/accxes/ia/ia.fin");
		System.setProperty("app.home", "/home/accxes/ia");
		System.setProperty("app.hot", "true");

		try
		{
			// Should the FIN file exist?
			if(getFinPresent() != 0)
			{
				TaggedKeyword tk = createFinTk();
				tk.save("/home/accxes/ia/ia.fin");

				// Add menu item for ACT run time.
				MenuMap.addFolder("/home/accxes/ia/ia.fin");
			}
			// Otherwise, does it exist?
			else if(fin.exists())
			{
				// Add menu item for ACT run time.
				MenuMap.addFolder("/home/accxes/ia/ia.fin");
			}
		}
		// Die!
		catch(Exception e) { System.err.println(e.toString()); }
	}

	public void writeConfFile(int index, DstCtActionForm daf, boolean enable) throws Exception
	{
		FileInputStream is = null;
		FileOutputStream os = null;
		String s = null;
		File f = null;

		// With a form, the text starts from the RmiConst.smbConfFile template and its placeholders
		// are filled. Without one, the current smb.conf is read back and only the first ENABLE or
		// DISABLE match changes, since the folder loop below also needs the form.
		if(daf != null)
			s = new String(RmiConst.smbConfFile);
		else
		{
			f = new File("/home/accxes/ia/smb.conf");
			is = new FileInputStream(f);
			byte[] b = new byte[(int)f.length()];
			is.read(b);
			is.close();
			s = new String(b);
		}
		
		// Add or remove hot folder enablement.
		if(enable)
			s = s.replaceFirst("DISABLE", "ENABLE");
		else
			s = s.replaceFirst("ENABLE", "DISABLE");
		
		// Add the workgroup.
		if(daf != null)
		{
			String wg = daf.getHotWG();
			if(wg != null && !wg.equals(""))
				s = s.replaceFirst("XXXXXXXXXX", confValue(wg));
			
			// Add the server.
			String server = daf.getHotText();
			if(server != null && !server.equals(""))
				s = s.replaceFirst("YYYYYYYYYY", confValue(server));
			
			// Add the user.
			String name = daf.getHotName();
			if(name != null && !name.equals(""))
				s = s.replaceFirst("ZZZZZZZZZZ", confValue(name));
		}
		
		StringBuffer sb = new StringBuffer(s);
	
		try
		{
			Runtime rt = Runtime.getRuntime();
			// Each folder gets a copy of the smbConfFile2 template with its 1-based number z in
			// the share name, description and /ia/hot path; with index 2 and three folders, only
			// folder 2's description gets " (ActiveEdit)".
			for(int i = 0; (daf != null) && (i < daf.getHotFolderNum()); i++)
			{					
				// Write the HOT Folder info to buffer.
				int z = i + 1;
				String edit = (z == index) ? " (ActiveEdit)" : "";

				s = new String(RmiConst.smbConfFile2);
				s = s.replaceFirst("UUUUUUUUUU", "InstantAccxes"+z);
				s = s.replaceFirst("VVVVVVVVVV", "Instant Folder "+z+edit);
				s = s.replaceFirst("/ia/hot", "/ia/hot"+z);
				sb.append(s);

				if(enable)
				{
					try
					{
						runCmd(rt, "/bin/mkdir -p /ia/hot" + z);
						runCmd(rt, "/bin/chmod 777 /ia/hot" + z);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						// A failed mkdir or chmod is reported through Memory and does not stop the
						// other folders or the file write.
						Memory m = new Memory("Runtime Exception [" + e.toString() + "] ");
						m.showMem(true);
					}
				}
			}

			// Write the smb.conf file.
			String conf = "/home/accxes/ia/smb.conf";
			s = sb.toString();
			// The whole file is replaced with the buffer, encoded with the platform default
			// charset; the finally block closes the stream even if the write fails.
			os = new FileOutputStream(new File(conf));
			os.write(s.getBytes());
		}
		finally { if(os != null) os.close(); }
	}

	private static String confValue(String v)
	{
		// Line breaks are removed so each value stays on one line of the file, and
		// quoteReplacement keeps $ and \ literal in replaceFirst; for example "my$grp\n" is
		// inserted as my$grp.
		return Matcher.quoteReplacement(v.replaceAll("[\\r\\n]", ""));
	}

	private static void runCmd(Runtime rt, String cmd) throws Exception
	{
		// The three process streams are closed after waitFor, even when it is interrupted.
		Process p = rt.exec(cmd);
		try { p.waitFor(); }
		finally
		{
			p.getInputStream().close();
			p.getOutputStream().close();
			p.getErrorStream().close();
		}
	}
	
	public boolean isRmi()
	{
		boolean rmi = false;

      xes.ejb.chinstrap.ChinstrapApps ejb = null;
		try
      {
         // On success, the settings returned for getSession() are copied into this object; any
         // failure returns false.
         ejb = ((ChinstrapAppsHome)AppsBean.this.getEjb(Url, Ejb)).create();
			ChinstrapApps vo = ejb.getChinstrapApps(getSession());
			vo.copyTo(this);
			rmi = true;
         ejb = null;
      }
      // Die!
      catch(Exception e)
      {
			rmi = false;
      }

		return(rmi);
	}

	public boolean setRmi(boolean state)
	{
		boolean rmi = false;

      xes.ejb.chinstrap.ChinstrapApps ejb = null;

		// Nothing is sent when state is false, which also returns false; otherwise a copy of this
		// object is passed to the EJB.
		if(state)
		{
			try
			{
				ejb = ((ChinstrapAppsHome)AppsBean.this.getEjb(Url, Ejb)).create();

				ChinstrapApps vo = new ChinstrapApps();
				copyTo(vo);
				ejb.setChinstrapApps(vo);
				rmi = true;
				ejb = null;
			}
			// Die!
			catch(Exception e) { rmi = false; }
		}

		return(rmi);
	}

	public int uploadStamp(InputStream is, String ip, ResourceBundle rb, String name, int password)
	{
		Upload ejb = null;
		int status = -1;
		
		try
		{
			// Returns the EJB's status, or -1 if the lookup, creation or upload throws.
			ejb = ((UploadHome)AppsBean.this.getEjb(UploadUrl, UploadEjb)).create();
			status = ejb.uploadStamp(is, ip, rb, name, password);
		}
		// Die!
		catch(Exception e) { status = -1; }
		
		return(status);
	}

	public int hotStart(long interval, ResourceBundle bundle, String addr, int num)
	{
		// The status only shows whether the call threw: 0 after a completed call, -1 on any
		// exception; hotStop follows the same rule.
		int status = 0;
		
		try
		{
			// Start the HOT folder monitor.
			Hot ejb = ((HotHome)AppsBean.this.getEjb(HotUrl, HotEjb)).create();
			ejb.hotStart(interval, bundle, addr, num);
		}
		catch(Exception e) { status = -1; }
		
		return(status);
	}

	public int hotStop()
	{
		int status = 0;
		
		try
		{
			Hot ejb = ((HotHome)AppsBean.this.getEjb(HotUrl, HotEjb)).create();
			ejb.hotStop();
		}
		catch(Exception e) { status = -1; }
		
		return(status);
	}

	public boolean isHot()
	{
		// Returns false both when the monitor reports it is not running and when the lookup or
		// call fails.
		boolean status = false;
		
		try
		{
			Hot ejb = ((HotHome)AppsBean.this.getEjb(HotUrl, HotEjb)).create();
			status = ejb.isHot();
		}
		catch(Exception e) { status = false; }
		
		return(status);
	}

   static Class hotHomeClass;

   static Class chinstrapAppsHomeClass;

   static Class uploadHomeClass;

   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
