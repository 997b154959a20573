/*
 * Wraps a task so the running thread's priority is set to 0 just before the task runs.
 */
package app.thread;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable target;

    public PriorityRunnable(Runnable target, int priority) {
        this.target = target;
    }

    @Override public final void run() {
        Process.setThreadPriority(0);
        target.run();
    }
}
