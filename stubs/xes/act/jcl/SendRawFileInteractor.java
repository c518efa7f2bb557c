/*
 * Stand-in for the maker's device stack (xes.act): sends print-ready files to the printer, each
 * with the optional header and footer around it.
 */
package xes.act.jcl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import xes.act.device.FinessPrinter;
import xes.javalib.connection.Connection;
import xes.javalib.connection.ConnectionException;
import xes.javalib.error.AppException;

public class SendRawFileInteractor {
    private static int sent;

    public static void sendFile(Connection c, InputStream is, InputStream header, InputStream footer)
            throws ConnectionException, AppException {
        sendFile(c, new InputStream[] { is }, header, footer);
    }

    public static void sendFile(Connection c, InputStream[] files, InputStream header, InputStream footer)
            throws ConnectionException, AppException {
        FinessPrinter.check(c.getSocketParameters());
        byte[] head = read(header);
        read(footer);
        for (InputStream file : files) {
            byte[] data = read(file);
            FinessPrinter.receive(new QueueEntry("raw" + (++sent), format(head.length > 0 ? head : data), "50", "raw"));
        }
    }

    /** The page description language, from the first bytes of the data. */
    static String format(byte[] data) {
        String start = new String(data, 0, Math.min(data.length, 8), java.nio.charset.StandardCharsets.ISO_8859_1);
        if (start.startsWith("%PDF")) return "PDF";
        if (start.startsWith("%!")) return "PostScript";
        if (start.startsWith("II*") || start.startsWith("MM\0*")) return "TIFF";
        if (start.startsWith("IN;") || start.startsWith("\u001bE")) return "HP-GL";
        return "Raw";
    }

    private static byte[] read(InputStream in) throws AppException {
        if (in == null) return new byte[0];
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            AppException ae = new AppException(4);
            ae.appendMsg(e.getMessage());
            throw ae;
        }
    }
}
