/*
 * Timer task that ends the JVM with exit status zero when run.
 */
import java.util.TimerTask;

class ServerExitTask extends TimerTask {

    private final Server server;

    ServerExitTask(Server server) {
        this.server = server;
    }

    public void run() {
        System.exit(0);
    }
}
