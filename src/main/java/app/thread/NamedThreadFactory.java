/*
 * Creates threads through the default thread factory, wrapping each task so its thread priority is
 * reset when it starts, and names them with a fixed prefix and a running count.
 */
package app.thread;

import java.util.Objects;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCnt = new AtomicInteger();
    private final ThreadFactory delegate;
    private final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        delegate = Executors.defaultThreadFactory();
        Objects.requireNonNull(namePrefix, "Name must not be null");
        this.namePrefix = namePrefix;
    }

    @Override public final Thread newThread(final Runnable r) {
        final Runnable wrapped = new PriorityRunnable(r, Process.THREAD_PRIORITY_DEFAULT);
        Thread t = delegate.newThread(wrapped);
        int cnt = threadCnt.getAndIncrement();
        // Counting starts at 0, so prefix worker gives worker[0], worker[1] and so on; the atomic
        // counter keeps numbers distinct across concurrent calls.
        t.setName(namePrefix + "[" + cnt + "]");
        return t;
    }
}
