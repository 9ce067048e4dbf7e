package dev.quanetix.games.amongus.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared scheduler for the Among Us game threads. All delays are in milliseconds.
 */
public class AmongUsWorkerThread {
    /**
     * Numbers workers from 1 so every thread in the pool gets a distinct name.
     */
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static final Object LOCK = new Object();

    public static ScheduledExecutorService AmongUsTasks = Executors.newScheduledThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AmongUsWorker-" + THREAD_COUNT.incrementAndGet());
            // Daemon threads never keep the JVM alive, so pending game tasks are dropped when the
            // server exits.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Schedules the task and stores the handle in task.future. A repeatDelay of 0 runs the task
     * once after initDelay; otherwise it repeats at a fixed rate. A tick waits until the handle is
     * stored, so the task can always cancel itself.
     */
    public static void addTask(AmongUsThread task, int initDelay, int repeatDelay, ScheduledExecutorService executor) {
        Runnable tick = () -> {
            synchronized (LOCK) {
                // Only waits for addTask to finish storing the future.
            }
            task.run();
        };

        // Held while scheduling, so a tick that fires at once (initDelay 0) cannot run before
        // task.future is set.
        synchronized (LOCK) {
            // A negative repeatDelay is also one-shot; scheduleAtFixedRate rejects a period that
            // is not positive.
            if (repeatDelay <= 0) {
                task.future = executor.schedule(tick, initDelay, TimeUnit.MILLISECONDS);
            } else {
                task.future = executor.scheduleAtFixedRate(tick, initDelay, repeatDelay, TimeUnit.MILLISECONDS);
            }
        }
    }
}
