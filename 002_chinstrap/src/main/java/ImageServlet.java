import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the picture named by imagePath, e.g. /image?imagePath=/home/accxes/ram/PAT_0.JPG, the pen
 * pattern pictures the palette and pattern pages show. Only a PAT_n.JPG of a ram folder is sent.
 */
public class ImageServlet extends HttpServlet
{
	private static final long serialVersionUID = 7526472295622777712L;

    public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		String path = req.getParameter("imagePath");
		File f = path == null ? null : new File(path).getCanonicalFile();
		if(f == null || !f.getName().matches("PAT_\\d+\\.JPG") || !"ram".equals(f.getParentFile().getName())
				|| !f.isFile() || !f.canRead())
		{
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String type = getServletContext().getMimeType(f.getName().toLowerCase());
		resp.setContentType(type != null ? type : "application/octet-stream");
		resp.setContentLength((int) f.length());
		Files.copy(f.toPath(), resp.getOutputStream());
    }
}
