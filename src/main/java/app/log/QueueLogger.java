/*
 * QueueLogger is a LogSink that writes nothing itself. Each call becomes a LogRecord stamped with
 * the current time, the calling thread's name, a level and the cached logger name, and the record
 * is added to the supplied queue. Each public method fixes a level and routes to one of four
 * helpers, which split arguments from an exception before the shared enqueue step. isEnabled
 * returns true, so nothing is filtered here. Every logging thread adds to the same queue.
 */
package app.log;

import app.log.helpers.LogArgs;
import app.log.helpers.NamedLogger;

import app.log.api.LogMarker;
import app.log.api.LogSink;

import java.util.Queue;

public class QueueLogger implements LogSink {
    NamedLogger logger;
    String name;
    /**
     * Raw type; it receives LogRecord objects. Queue.add throws IllegalStateException when a
     * capacity-bounded queue is full, and that exception reaches the code that logged.
     */
    Queue queue;

    public QueueLogger(NamedLogger logger, Queue queue) {
        this.logger = logger;
        // The name is read once here; getName and every record use this copy.
        name = logger.getName();
        this.queue = queue;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The thread name is read here, so each record carries the name of the thread that logged
     * rather than that of whatever drains the queue.
     */
    private void enqueue(LogLevel level, LogMarker marker, String message, Object[] args, Throwable throwable) {
        LogRecord logRecord = new LogRecord();
        logRecord.setTimestamp(System.currentTimeMillis());
        logRecord.setLevel(level);
        logRecord.setLogger(logger);
        logRecord.setLoggerName(name);
        logRecord.setMarker(marker);
        logRecord.setMessage(message);
        logRecord.setThreadName(Thread.currentThread().getName());
        logRecord.setArgs(args);
        logRecord.setThrowable(throwable);
        queue.add(logRecord);
    }

    private void enqueuePair(LogLevel level, LogMarker marker, String message, Object first, Object second) {
        // A Throwable in the second position is treated as the exception, not as a format
        // argument. ("x {}", 5, ex) stores args [5] and throwable ex. A Throwable passed as first
        // stays in args.
        if (second instanceof Throwable) {
            Throwable throwable = (Throwable) second;
            enqueue(level, marker, message, new Object[]{first}, throwable);
            return;
        }
        enqueue(level, marker, message, new Object[]{first, second}, null);
    }

    private void enqueueArgs(LogLevel level, LogMarker marker, String message, Object[] args) {
        // Finding and removing the exception is left to LogArgs. When none is found, the caller's
        // varargs array itself goes into the record.
        Throwable throwable = LogArgs.extractThrowable(args);
        if (throwable != null) {
            enqueue(level, marker, message, LogArgs.withoutThrowable(args), throwable);
        } else {
            enqueue(level, marker, message, args, null);
        }
    }

    /**
     * Plain messages also come through here with a null throwable, so their records have null args
     * rather than an empty array.
     */
    private void enqueueThrowable(LogLevel level, LogMarker marker, String message, Throwable throwable) {
        enqueue(level, marker, message, null, throwable);
    }

    private void enqueueOne(LogLevel level, LogMarker marker, String message, Object arg) {
        enqueue(level, marker, message, new Object[]{arg}, null);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void logInfoMessage(String message) {
        enqueueThrowable(LogLevel.INFO, null, message, null);
    }

    @Override
    public void logWarnMessage(String message) {
        enqueueThrowable(LogLevel.WARN, null, message, null);
    }

    @Override
    public void logErrorMessage(String message) {
        enqueueThrowable(LogLevel.ERROR, null, message, null);
    }

    @Override
    public void logInfoOne(String message, Object arg) {
        enqueueOne(LogLevel.INFO, null, message, arg);
    }

    @Override
    public void logWarnOne(String message, Object arg) {
        enqueueOne(LogLevel.WARN, null, message, arg);
    }

    @Override
    public void logInfoPair(String message, Object first, Object second) {
        enqueuePair(LogLevel.INFO, null, message, first, second);
    }

    @Override
    public void logErrorArgs(String message, Object... args) {
        enqueueArgs(LogLevel.ERROR, null, message, args);
    }

    @Override
    public void logWarnThrowable(String message, Throwable throwable) {
        enqueueThrowable(LogLevel.WARN, null, message, throwable);
    }
}
