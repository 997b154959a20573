/*
 * LogRecord is a mutable holder for one log event, filled one field at a time through its setters.
 * Only getLogger is exposed as a getter, and the other fields are package-private, so code in
 * app.log reads them directly.
 */
package app.log;

import app.log.api.LogMarker;

import app.log.helpers.NamedLogger;

public class LogRecord implements LogEvent {
    /**
     * For a two-argument call ending in a Throwable, QueueLogger moves that Throwable into
     * throwable and leaves it out of args.
     */
    Object[] args;
    LogLevel level;
    NamedLogger logger;
    String loggerName;
    String message;
    String threadName;
    Throwable throwable;
    /**
     * Epoch milliseconds, because QueueLogger fills it from System.currentTimeMillis.
     */
    long timestamp;

    public NamedLogger getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public void setLogger(NamedLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(LogMarker marker) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
