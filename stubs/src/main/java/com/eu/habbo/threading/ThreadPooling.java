// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The host's worker pool; exceptions of a task are printed, never lost silently. */
public class ThreadPooling {
    private final ScheduledExecutorService scheduler;

    public ThreadPooling(int threads) {
        AtomicInteger count = new AtomicInteger();
        this.scheduler = Executors.newScheduledThreadPool(Math.max(2, threads), r -> {
            Thread t = new Thread(r, "HotelWorker-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public ScheduledFuture<?> run(Runnable run) {
        return this.run(run, 0);
    }

    public ScheduledFuture<?> run(Runnable run, long delayMillis) {
        return this.scheduler.schedule(() -> {
            try {
                run.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
    }

    public ScheduledExecutorService getService() {
        return this.scheduler;
    }

    public void shutDown() {
        this.scheduler.shutdownNow();
    }
}
