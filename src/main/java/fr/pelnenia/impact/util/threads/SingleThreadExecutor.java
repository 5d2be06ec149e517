/*
 * Runs posted Runnables one at a time on a single daemon thread fed by a queue bounded at 100. The
 * first postTask starts the thread and clears the stopped flag, and run then takes and executes
 * queued tasks while the flag stays clear. getSingleton hands out one shared instance.
 */
package fr.pelnenia.impact.util.threads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class SingleThreadExecutor extends Thread {

    private static SingleThreadExecutor singleton;

    private final BlockingQueue<Runnable> queue;
    private boolean                       stopped = true;

    private final ReentrantLock       lock      = new ReentrantLock();

    private final static int QUEUE_SIZE = 100;

    public SingleThreadExecutor () {
        this.queue = new ArrayBlockingQueue<Runnable>(QUEUE_SIZE);
        // As a daemon, a worker blocked waiting for tasks does not keep the JVM running.
        setDaemon(true);
    }

    public static synchronized SingleThreadExecutor getSingleton () {
        if (singleton == null) {
            synchronized (SingleThreadExecutor.class) {
                if (singleton == null) {
                    singleton = new SingleThreadExecutor();
                }
            }
        }
        return singleton;
    }

    public synchronized boolean isStopped () {
        return stopped;
    }

    private void setStopped (boolean stopped) {
        this.stopped = stopped;
    }

    public synchronized void postTask (Runnable runnable) {
        // start runs before the flag is cleared, but run checks isStopped, which needs this
        // monitor, so the worker waits until postTask returns and then sees the flag as false.
        if (isStopped()) {
            start();
            setStopped(false);
        }
        // A task already queued (by equals), or one arriving while 100 are waiting, is dropped
        // without notice.
        if (!queue.contains(runnable) && queue.size() < QUEUE_SIZE)
            queue.add(runnable);
    }

    @Override
    public void run () {
        try {
            // The loop blocks on take(), so it waits for work instead of spinning; an interrupt
            // ends the thread, while a task that throws is reported and the next one runs.
            while (!isStopped()) {
                try {
                    queue.take().run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public ReentrantLock getLock () {
        return lock;
    }
}
