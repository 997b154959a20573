/*
 * Pairs a Version with a long timestamp and gives value equality and hashing over both.
 */
package app.version;

/**
 * A version together with a timestamp. The timestamp is -1 when none is given.
 */
public class TimestampedVersion {
    public final Version version;
    public final long timestamp;

    public TimestampedVersion(Version version, Long timestamp) {
        this.version = version;
        // A null timestamp and an explicit -1L give equal objects.
        this.timestamp = timestamp != null ? timestamp : -1;
    }

    public TimestampedVersion(int major, int minor, int patch, Long timestamp) {
        this(new Version(major, minor, patch), timestamp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        try {
            // Other types are rejected by catching the failed cast, not by instanceof; subclasses
            // still compare by their fields.
            TimestampedVersion version = (TimestampedVersion) other;
            return timestamp == version.timestamp && this.version.equals(version.version);
        } catch (ClassCastException ignored) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes in Long.hashCode; for example, the timestamp -1 hashes to 0, leaving only the
        // scaled version hash.
        return 31 * version.hashCode() + Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return version.toString() + "; timestamp = " + timestamp;
    }
}
