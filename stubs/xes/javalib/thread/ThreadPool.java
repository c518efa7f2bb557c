/*
 * Replacement for the maker's base library (xes.javalib): a fixed number of worker threads.
 */
package xes.javalib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    private final int workers;
    private final AtomicInteger busy = new AtomicInteger();
    private final ExecutorService executor;

    public ThreadPool(int workers) {
        this.workers = workers;
        executor = Executors.newFixedThreadPool(workers);
    }

    public void execute(final Runnable task) {
        busy.incrementAndGet();
        executor.execute(new Runnable() {
            public void run() {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            }
        });
    }

    /** The idle workers; full when no worker is busy. */
    public Workers getIdleWorkers() {
        return new Workers(workers - busy.get(), workers);
    }

    public static class Workers {
        private final int idle;
        private final int all;

        Workers(int idle, int all) {
            this.idle = idle;
            this.all = all;
        }

        public boolean isFull() { return idle >= all; }
    }
}
