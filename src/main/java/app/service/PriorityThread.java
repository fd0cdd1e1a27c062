/*
 * A thread whose behaviour is fixed by the constructor used. The ThreadGroup constructor makes a
 * thread that drops to the lowest priority and waits on its own monitor until interrupted. The
 * Runnable constructor runs that runnable at background priority.
 */
package app.service;

import android.os.Process;

public final class PriorityThread extends Thread {
    // 0: idle thread that only waits at the lowest priority, 1: runs the given runnable
    public final int mode;

    public PriorityThread(ThreadGroup tg, String name) {
        super(tg, name);
        this.mode = 0;
    }

    public PriorityThread(Runnable r) {
        super(r);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Process.setThreadPriority with no thread id changes the calling thread, and
                // inside run that is this thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                synchronized (this) {
                    try {
                        while (true) {
                            // Notify or spurious wakeups just re-enter wait; only an interrupt
                            // leaves the loop, and that ends the thread.
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            default:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
                return;
        }
    }
}
