import java.rmi.Naming;
import java.util.TimerTask;

class ServerUnbindTask extends TimerTask {

    private final Server server;

    ServerUnbindTask(Server server) {
        this.server = server;
    }

    public void run() {
    	try {
	    	// unbind rmi helper objects
			Naming.unbind(Server.url);
	    	// reset static server object
	    	Server.server = null;
    	} catch (Exception ex) {}
    }
}
