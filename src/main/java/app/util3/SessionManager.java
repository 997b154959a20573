/*
 * Runs registered Runnables repeatedly on one shared java.util.Timer, whose single background
 * thread runs them one at a time. delays keeps each runnable's period whether or not the timer is
 * running, and tasks maps it to its live TimerTask. start creates the timer and schedules
 * everything in delays; stop cancels the timer and forgets the tasks but keeps the delays, so a
 * later start reschedules them. postDelayed before start only records the period.
 */
package app.util3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class SessionManager {
    private static volatile SessionManager instance;
    private static final Object LOCK = new Object();
    private final HashMap<Runnable, Long> delays = new HashMap<>();
    private final HashMap<Runnable, TimerTask> tasks = new HashMap<>();
    private volatile Timer timer;

    private static class RunnableTask extends TimerTask {
        private final Runnable runnable;

        RunnableTask(final Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            this.runnable.run();
        }
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets callers that skip the lock still see
            // a fully built instance.
            synchronized (SessionManager.LOCK) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public synchronized void postDelayed(final Runnable runnable, final long period) {
        if (runnable == null) {
            return;
        }
        // Cancelling first makes a repeat post of the same runnable replace its schedule rather
        // than add a second one.
        this.cancel(runnable);
        this.delays.put(runnable, period);
        if (this.timer != null) {
            this.scheduleTask(runnable, period);
        }
    }

    public synchronized void cancel(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        final TimerTask timerTask = this.tasks.get(runnable);
        if (timerTask != null) {
            timerTask.cancel();
            this.tasks.remove(runnable);
        }
        // Dropping the period too keeps a later start from bringing this runnable back.
        this.delays.remove(runnable);
    }

    public synchronized void start() {
        if (this.timer == null) {
            this.timer = new Timer();
            for (final Map.Entry<Runnable, Long> entry : this.delays.entrySet()) {
                this.scheduleTask(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            // A cancelled Timer's tasks cannot be rescheduled, so they are dropped; start builds
            // new ones from delays.
            this.tasks.clear();
        }
    }

    private void scheduleTask(final Runnable runnable, final long period) {
        final RunnableTask task = new RunnableTask(runnable);
        // The first run comes after half the period, then one every period ms, so 1000 runs at
        // 500, 1500, 2500. The period must be positive or Timer throws IllegalArgumentException.
        this.timer.schedule(task, period / 2L, period);
        this.tasks.put(runnable, task);
    }
}
