/*
 * Stand-in for the maker's device stack (xes.act): one simulated scanner at the address of the
 * setting scanner.host (default 127.0.0.1), whose scanned images are the files of the folder named
 * by the setting scanner.folder (default ./scanner). Chosen images are copied to the base folder,
 * with a JPEG preview NAME.PJPG of each NAME.TIF; currentPath is the last one copied.
 */
package xes.act.jcl;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class FinessScannerInteractor {
    public String currentPath;

    private final String ip;
    private final String baseDir;
    private String[] toRetrieve = new String[0];
    private boolean connected;

    public FinessScannerInteractor(String ip, String scanDir, String baseDir, int fileIndex, boolean includeDate, int retries) {
        this.ip = ip;
        this.baseDir = baseDir;
        this.currentPath = baseDir;
    }

    private static File folder() {
        return new File(System.getProperty("scanner.folder", "scanner"));
    }

    public boolean connect(String user, String password) {
        connected = System.getProperty("scanner.host", "127.0.0.1").equals(ip) && folder().isDirectory();
        return connected;
    }

    public String[] retrieveScannedDirList() {
        if (!connected) return null;
        String[] names = folder().list();
        Arrays.sort(names);
        return names;
    }

    public void setImageFilesToRetrieve(String[] names) { toRetrieve = names; }

    public void run() throws IOException {
        if (!connected) return;
        File dest = new File(baseDir);
        dest.mkdirs();
        for (String name : toRetrieve) {
            File copy = new File(dest, new File(name).getName());
            Files.copy(new File(folder(), name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            currentPath = copy.getPath();
            // the scanner's JPEG preview of a TIF image, NAME.PJPG beside it
            BufferedImage image = copy.getName().endsWith(".TIF") ? ImageIO.read(copy) : null;
            if (image != null) {
                BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.createGraphics().drawImage(image, 0, 0, null);
                String preview = copy.getName().substring(0, copy.getName().length() - 3) + "PJPG";
                ImageIO.write(rgb, "jpg", new File(dest, preview));
            }
        }
    }

    public void close() { connected = false; }
}
