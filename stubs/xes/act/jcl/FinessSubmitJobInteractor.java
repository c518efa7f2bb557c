/*
 * Stand-in for the maker's device stack (xes.act): sends a document set to the printer as one
 * job, reporting each document as file progress and, once the job has printed, a job progress of
 * -1 (done).
 */
package xes.act.jcl;

import java.io.File;

import xes.act.device.FinessPrinter;
import xes.act.docset.DocSetData;
import xes.javalib.connection.Connection;
import xes.javalib.window.event.ProgressEvent;
import xes.javalib.window.event.ProgressListener;
import xes.javalib.window.event.ProgressProducerSupport;

public class FinessSubmitJobInteractor extends Thread {
    private final DocSetData docset;
    private final Connection connection;
    private final ProgressProducerSupport progress = new ProgressProducerSupport(this);

    public FinessSubmitJobInteractor(DocSetData docset, Connection connection) {
        this.docset = docset;
        this.connection = connection;
    }

    public void addProgressListener(ProgressListener l) { progress.addProgressListener(l); }

    public void run() {
        try {
            connection.open();
            int count = docset.getDocumentCount();
            String format = "Raw";
            for (int i = 0; i < count; i++) {
                File doc = new File(docset.getDocumentName(i));
                byte[] head = new byte[8];
                try (java.io.FileInputStream in = new java.io.FileInputStream(doc)) {
                    head = java.util.Arrays.copyOf(head, Math.max(0, in.read(head)));
                }
                if (i == 0) format = SendRawFileInteractor.format(head);
                progress.fireFileProgressChange(new ProgressEvent(this, i + 1, 0, 1, count));
            }
            String name = docset.getJobPrintTicket().getJobSetupData().getName();
            QueueEntry job = new QueueEntry(name, format, "50", "hot folder");
            FinessPrinter.receive(job);
            connection.close();
            progress.fireJobProgressChange(new ProgressEvent(this, count, 0, 1, count));
            while (!FinessPrinter.printed(job)) Thread.sleep(500);
            progress.fireJobProgressChange(new ProgressEvent(this, count, -1, 1, count));
        } catch (Exception e) {
            System.err.println("submit job: " + e);
        }
    }
}
