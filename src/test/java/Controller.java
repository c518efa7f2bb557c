import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.Naming;

/** Test helper: the controller RMI server started once in the test JVM, as Server.main starts it. */
public class Controller {
    static final File HOME = new File("target/controller");

    static synchronized ServerInterface server() throws Exception {
        if (System.getProperty("controller.home") == null) {
            HOME.mkdirs();
            for (File f : HOME.listFiles()) f.delete();
            System.setProperty("controller.home", HOME.getPath());
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            Server.main(new String[0]);
        }
        return (ServerInterface) Naming.lookup("//localhost:7777/Server");
    }

    static String read(String name) throws IOException {
        File f = new File(HOME, name);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Waits up to five seconds for a controller file to contain the text. */
    static boolean waitFor(String name, String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (read(name).contains(text)) return true;
            Thread.sleep(100);
        }
        return false;
    }
}
